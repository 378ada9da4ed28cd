/*
 * Destroys points held by an address. destroy() sets the platform public key and builds one
 * payload from that key, the address, the "destroy_point" tag, count and operateId. It signs that
 * payload twice, once with the caller's private key and once with the platform private key. The
 * object, now carrying both signatures, is posted to the destroy endpoint. A non-zero return code
 * throws ZXChainException; otherwise the returned task id can be passed to QueryDestoryResult.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

//销毁积分
public class Destroy {
    String addr;
    String platformPubKey;
    long count;
    String operateId;
    /**
     * Filled from the priKey argument of destroy; the key itself is not kept on the object.
     */
    String signature;
    String platformSignature;

    public Destroy() {
    }

    public Destroy(String addr, long count, String operateId) {
        this.addr = addr;
        this.count = count;
        this.operateId = operateId;
    }

    public String destroy(String priKey) throws Exception {
        setPlatformPubKey(Config.platformPubKey);
        String signData = Tools.getSignData(this.platformPubKey, this.addr, "destroy_point", this.count, this.operateId);
        // Both signatures cover the identical signData string, so the same address, count and
        // operateId are vouched for by the holder and by the platform.
        setSignature(ZxlSDKUtil.signByPriKey(priKey, signData));
        setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/point/destroy", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().getString("taskId");
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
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
