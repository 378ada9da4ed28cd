/*
 * Moves points from one key holder to an address. transfer() sets the platform public key and
 * builds a payload from that key, the sender's public key, the target address, the
 * "transfer_point" tag, count and operateId. It signs the payload with both the caller-supplied
 * private key and the platform private key, then posts the object, carrying both signatures, to
 * the transfer endpoint. A non-zero return code throws ZXChainException; otherwise the task id is
 * returned for QueryTransferResult.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

//积分转让
public class Transfer {
    String platformPubKey;
    /**
     * The sender is named by public key, while the receiver is named by address in toAddr.
     */
    String fromPubKey;
    String toAddr;
    long count;
    String operateId;
    String signature;
    String platformSignature;

    public Transfer() {
    }

    public Transfer(String fromPubKey, String toAddr, long count, String operateId) {
        this.fromPubKey = fromPubKey;
        this.toAddr = toAddr;
        this.count = count;
        this.operateId = operateId;
    }

    public String transfer(String priKey) throws Exception {
        setPlatformPubKey(Config.platformPubKey);
        // Unlike in Apply and Destroy, the payload names two parties, so the argument order here
        // decides which one is the sender and which the receiver in what gets signed.
        String signData = Tools.getSignData(this.platformPubKey, this.fromPubKey, this.toAddr, "transfer_point", this.count, this.operateId);
        setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));
        setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/point/transfer", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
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

    public String getFromPubKey() {
        return fromPubKey;
    }

    public void setFromPubKey(String fromPubKey) {
        this.fromPubKey = fromPubKey;
    }

    public String getToAddr() {
        return toAddr;
    }

    public void setToAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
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
