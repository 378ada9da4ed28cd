/*
 * Submits an NFT transfer to a receiver address. tryTransfer signs the request fields with the
 * caller's private key, stores the signature on the object, posts the object as JSON and returns
 * the task id that QueryTransferResult later polls. A non-zero return code becomes a
 * ZXChainException.
 */
package nft.transfer;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class TryTransfer {
    String pubKey;
    String receiverAddr;
    String nftId;
    String operateId;
    String signature;

    public TryTransfer() {
    }

    public TryTransfer(String pubKey, String receiverAddr, String nftId, String operateId) {
        this.pubKey = pubKey;
        this.receiverAddr = receiverAddr;
        this.nftId = nftId;
        this.operateId = operateId;
    }


    /**
     * The signed data joins pubKey, receiverAddr, the fixed action name nft_transfer, nftId and
     * operateId through Tools.getSignData. If any of these changes after a call, a new call is
     * needed to sign again.
     */
    public String tryTransfer(String priKey) throws Exception {
        String signData =
                Tools.getSignData(pubKey, receiverAddr, "nft_transfer", nftId, operateId);
        // The signature is set before Tools.getJson(this) runs so the posted JSON can carry it.
        // Each call overwrites the previous signature.
        setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));

        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/transfer", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }

        return resp.getData().get("taskId").toString();
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public String getNftId() {
        return nftId;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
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


    public String getPubKey() {
        return pubKey;
    }
}
