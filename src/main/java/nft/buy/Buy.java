/*
 * Signs and submits a purchase request for an NFT to the chain service and hands back the id of
 * the queued task. A caller fills the fields through the six-argument constructor or the setters,
 * then calls buy with its own private key. buy stamps the platform public key from Config and
 * builds one signing string from the request fields. It signs that string with both the caller key
 * and Config.platformPrivateKey, then posts the whole object to /api/v1/nft/buy. QueryBuyResult
 * takes the returned task id to fetch a BuyResult.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 购买NFT
 *
 */
public class Buy {
    String nftId;
    int applyScore;
    String receiverPubKey;
    String pointReceiverAddr;
    String platformPubKey;
    long offerCount;

    String operateId;
    String signature;
    String platformSignature;

    public Buy(){}

    /**
     * Leaves platformPubKey and both signatures null; only buy fills them, so their getters return
     * null before buy runs.
     */
    public Buy(String nftId, int applyScore, String receiverPubKey, String pointReceiverAddr, long offerCount, String operateId) {
        this.nftId = nftId;
        this.applyScore = applyScore;
        this.receiverPubKey = receiverPubKey;
        this.pointReceiverAddr = pointReceiverAddr;
        this.offerCount = offerCount;
        this.operateId = operateId;
    }

    /**
     * Sets platformPubKey before building signData because that key is the first signed value, and
     * any value set earlier through setPlatformPubKey is overwritten. A reply code other than 0
     * throws ZXChainException carrying the server message.
     */
    public String buy(String priKey) throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);

        // 组装待签名数据
        String signData = Tools.getSignData(
                this.platformPubKey,
                this.receiverPubKey,
                this.pointReceiverAddr,
                this.applyScore,
                "buy_nft",
                this.nftId,
                this.offerCount,
                this.operateId);

        //对待签名数据进行签名
        this.setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));
        // Both signatures cover the identical signData string. They are stored on this object
        // before it is handed to Tools.getJson, so they are present when the request body is
        // built.
        this.setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));

        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/buy", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().getString("taskId");
    }

    public String getNftId() {
        return nftId;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
    }

    public int getApplyScore() {
        return applyScore;
    }

    public void setApplyScore(int applyScore) {
        this.applyScore = applyScore;
    }

    public String getReceiverPubKey() {
        return receiverPubKey;
    }

    public void setReceiverPubKey(String receiverPubKey) {
        this.receiverPubKey = receiverPubKey;
    }

    public String getPointReceiverAddr() {
        return pointReceiverAddr;
    }

    public void setPointReceiverAddr(String pointReceiverAddr) {
        this.pointReceiverAddr = pointReceiverAddr;
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }

    public long getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(long offerCount) {
        this.offerCount = offerCount;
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
