/*
 * Signs and submits a change to an NFT's trade status and price, and returns the id of the queued
 * task. The caller fills the operator key, NFT id, status, price and operate id, then calls
 * updateStatus with the operator private key. The platform public key comes from Config, and one
 * string built from those values is signed by both that key and Config.platformPrivateKey. The
 * object is then posted to /api/v1/nft/status/update, and QueryStatusUpdateResult takes the
 * returned task id.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 修改出售/不出售NFT
 *
 */
public class StatusUpdate {
    String platformPubKey;
    String operatorPubKey;
    String nftId;
    int transStatus;
    int transPrice;
    String operateId;
    String signature;
    String platformSignature;

    public StatusUpdate() {
    }

    /**
     * Among the signed values, transStatus sits between nftId and transPrice; the rest follow the
     * same order as in PriceUpdate.
     */
    public StatusUpdate(String operatorPubKey, String nftId, int transStatus, int transPrice, String operateId) {
        this.operatorPubKey = operatorPubKey;
        this.nftId = nftId;
        this.transStatus = transStatus;
        this.transPrice = transPrice;
        this.operateId = operateId;
    }

    /**
     * The platform key is set first because it heads the signed values, and both signatures are
     * stored before Tools.getJson(this) reads the object. Any reply code other than 0 throws
     * ZXChainException with the server message.
     */
    public String updateStatus(String priKey) throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);

        // 组装待签名数据
        String signData = Tools.getSignData(
                this.platformPubKey,
                this.operatorPubKey,
                "nft_update_sell",
                this.nftId,
                this.transStatus,
                this.transPrice,
                operateId);

        //对待签名数据进行签名
        this.setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));
        this.setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));

        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/status/update", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().getString("taskId");
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }

    public String getOperatorPubKey() {
        return operatorPubKey;
    }

    public void setOperatorPubKey(String operatorPubKey) {
        this.operatorPubKey = operatorPubKey;
    }

    public String getNftId() {
        return nftId;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
    }

    public int getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(int transStatus) {
        this.transStatus = transStatus;
    }

    public int getTransPrice() {
        return transPrice;
    }

    public void setTransPrice(int transPrice) {
        this.transPrice = transPrice;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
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
