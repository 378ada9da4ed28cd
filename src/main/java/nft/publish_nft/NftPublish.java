/*
 * Builds a publish-NFT request, signs it twice and submits it, returning a task id rather than a
 * final result. The caller fills the content fields, then calls publish. publish stamps the
 * platform public key from Config, builds one sign string from the fields, stores a user signature
 * and a platform signature over that string, and posts the object as JSON. The task id is later
 * handed to QueryPublishResult to poll for the outcome.
 */
package nft.publish_nft;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 发布NFT接口入参
 * 此接口是异步接口
 * 需要进一步调用查询结果接口
 */
public class NftPublish {
    String pubKey;
    /**
     * Neither constructor sets this; publish overwrites it with Config.platformPubKey before
     * signing, so a value given through the setter is replaced.
     */
    String platformPubKey;
    String author;
    String name;
    String url;
    String displayUrl;
    String hash;
    String desc;
    String flag;
    long publishCount;
    String seriesId;
    long seriesBeginIndex;
    int sellStatus;
    int sellCount;
    String operateId;
    String metaData;
    /**
     * Filled only by publish: the user's signature over the sign string, while platformSignature
     * holds the platform's signature over the same string.
     */
    String signature;
    String platformSignature;
    /**
     * Sent with the request but not among the values passed to getSignData, so neither signature
     * covers it.
     */
    String packageType;

    public NftPublish() {
    }

    public NftPublish(String pubKey, String author, String name, String url, String displayUrl, String hash, String desc, String flag,
                      long publishCount, String seriesId, long seriesBeginIndex, int sellStatus, int sellCount, String operateId, String metaData,
                      String packageType) {
        this.pubKey = pubKey;
        this.author = author;
        this.name = name;
        this.url = url;
        this.displayUrl = displayUrl;
        this.hash = hash;
        this.desc = desc;
        this.flag = flag;
        this.publishCount = publishCount;
        this.seriesId = seriesId;
        this.seriesBeginIndex = seriesBeginIndex;
        this.sellStatus = sellStatus;
        this.sellCount = sellCount;
        this.operateId = operateId;
        this.metaData = metaData;
        this.packageType = packageType;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getPublishCount() {
        return publishCount;
    }

    public void setPublishCount(long publishCount) {
        this.publishCount = publishCount;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public long getSeriesBeginIndex() {
        return seriesBeginIndex;
    }

    public void setSeriesBeginIndex(long seriesBeginIndex) {
        this.seriesBeginIndex = seriesBeginIndex;
    }

    public int getSellStatus() {
        return sellStatus;
    }

    public void setSellStatus(int sellStatus) {
        this.sellStatus = sellStatus;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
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

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * priKey signs as the user named by pubKey, while the platform half always uses
     * Config.platformPrivateKey. A non-zero retCode from the service becomes a ZXChainException
     * carrying its retMsg.
     */
    public String publish(String priKey) throws Exception {
        this.setPlatformPubKey(Config.platformPubKey);
        // The action name "publish_nft" and the order of values are part of what is signed.
        // metaData comes before operateId here, the reverse of the field order, and reordering
        // would change what both signatures cover. platformPubKey must be assigned first because
        // it leads the sequence.
        String publishSignData = Tools.getSignData(platformPubKey, pubKey, "publish_nft",
                author, name, url, displayUrl, hash, desc, flag, publishCount, seriesId, seriesBeginIndex, sellStatus, sellCount, metaData, operateId);
        //用户签名
        this.setSignature(ZxlSDKUtil.signByPriKey(priKey, publishSignData));
        //平台签名
        this.setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, publishSignData));
        // Both signatures are stored on this before Tools.getJson(this) runs, so the serialized
        // body carries them; the API sign from generateApiSign is passed separately.
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/publish",
                Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0)
            throw new ZXChainException(resp.getRetMsg());
        // Success yields only the taskId from the data payload; the NFT ids come later from
        // QueryPublishResult.
        return resp.getData().get("taskId").toString();
    }
}
