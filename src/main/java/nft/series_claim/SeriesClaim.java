/*
 * Applies for a new NFT series: it collects the series description, signs it with the user key and
 * the platform key, and posts it, returning the task id of the asynchronous claim. claim must run
 * after all fields are set, because it reads them to build the sign string and then stores both
 * signatures on this object before serializing it. QueryResult then polls with the returned task
 * id.
 */
package nft.series_claim;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 申请系列接口需要平台私钥
 */
public class SeriesClaim {
    String pubKey;
    /**
     * Overwritten by claim with Config.platformPubKey; neither constructor sets it.
     */
    String platformPubKey;
    String seriesName;
    long totalCount;
    String operateId;
    String coverUrl;
    String desc;
    boolean seriesBeginFromZero;
    String signature;
    String platformSignature;

    public SeriesClaim() {
    }

    /**
     * Leaves platformPubKey and both signatures unset; claim fills them.
     */
    public SeriesClaim(String pubKey, String seriesName, long totalCount, String operateId, String coverUrl, String desc, boolean seriesBeginFromZero) {
        this.pubKey = pubKey;
        this.seriesName = seriesName;
        this.totalCount = totalCount;
        this.operateId = operateId;
        this.coverUrl = coverUrl;
        this.desc = desc;
        this.seriesBeginFromZero = seriesBeginFromZero;
    }

    public String claim(String userPriKey) throws Exception {
        this.setPlatformPubKey(Config.platformPubKey);
        // The signed sequence holds the action name "series_claim", a literal 0 between desc and
        // seriesBeginFromZero, and operateId last, although operateId is the fourth constructor
        // argument. Both signatures cover exactly this sequence, so reordering or adding values
        // changes what they sign.
        String signData = Tools.getSignData(platformPubKey, pubKey, "series_claim", seriesName, totalCount, coverUrl, desc, 0, seriesBeginFromZero, operateId);
        //用户签名
        this.setSignature(ZxlSDKUtil.signByPriKey(userPriKey, signData));
        //平台签名
        this.setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));
        //调接口 返回taskID
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/series/claim", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        // A non-zero retCode becomes a ZXChainException carrying the service's retMsg, and no task
        // id is returned.
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        // Reads taskId as a string from the data payload.
        return resp.getData().getString("taskId");
    }
    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSeriesBeginFromZero() {
        return seriesBeginFromZero;
    }

    public void setSeriesBeginFromZero(boolean seriesBeginFromZero) {
        this.seriesBeginFromZero = seriesBeginFromZero;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPlatformSignature() {
        return platformSignature;
    }

    public void setPlatformSignature(String platformSignature) {
        this.platformSignature = platformSignature;
    }
}
