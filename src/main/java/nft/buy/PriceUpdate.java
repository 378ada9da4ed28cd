/*
 * Signs and submits a change to the sale price of an NFT and returns the id of the queued task.
 * The caller supplies the operator key, NFT id, new price and operate id, then calls updatePrice
 * with the operator private key. The method stamps the platform public key from Config and signs
 * one string built from those values with both that key and Config.platformPrivateKey. It then
 * posts the object to /api/v1/nft/price/update. QueryPriceUpdateResult takes the returned task id
 * to fetch a PriceUpdateResult.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 修改出售NFT的价格
 *
 */
public class PriceUpdate {
    String platformPubKey;
    String operatorPubKey;
    String nftId;
    int transPrice;
    String operateId;
    String signature;
    String platformSignature;

    public PriceUpdate() {
    }

    /**
     * platformPubKey and the two signatures stay null here and are filled only by updatePrice.
     */
    public PriceUpdate(String operatorPubKey, String nftId, int transPrice, String operateId) {
        this.operatorPubKey = operatorPubKey;
        this.nftId = nftId;
        this.transPrice = transPrice;
        this.operateId = operateId;
    }


    /**
     * Order matters here. The platform key must be set before signData is built, since it is the
     * first signed value, and both signatures must be stored before Tools.getJson(this) reads the
     * object. A reply code other than 0 becomes a ZXChainException with the server message.
     */
    public String updatePrice(String priKey) throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);

        // 组装待签名数据
        String signData = Tools.getSignData(
                this.platformPubKey,
                this.operatorPubKey,
                "nft_update_sell",
                this.nftId,
                this.transPrice,
                operateId);

        //对待签名数据进行签名
        this.setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));
        this.setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));

        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/price/update", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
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
