/*
 * Submits a point application for an address. apply() sets the configured platform public key,
 * builds a payload from that key, the address, the "apply_point" tag, count and operateId, and
 * signs it with the platform private key. It then posts the object to the apply endpoint. A
 * non-zero return code becomes a ZXChainException; otherwise the task id from the response is
 * returned, the value QueryApplyResult takes to fetch the outcome.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

//申请积分
public class Apply {
    String applyerAddr;
    String platformPubKey;
    long count;
    String operateId;
    String platformSignature;

    public Apply() {
    }

    public Apply(String applyerAddr, long count, String operateId) {
        this.applyerAddr = applyerAddr;
        this.count = count;
        this.operateId = operateId;
    }

    public String apply() throws Exception {
        // Must run before getSignData, which reads this.platformPubKey; if it ran later, the
        // signed payload would carry a null key.
        setPlatformPubKey(Config.platformPubKey);
        String signData = Tools.getSignData(this.platformPubKey, this.applyerAddr, "apply_point", this.count, this.operateId);
        // Only the platform signs here; unlike Destroy and Transfer there is no per-user signature
        // field.
        setPlatformSignature(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, signData));
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/nft/point/apply", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().getString("taskId");
    }

    public String getApplyerAddr() {
        return applyerAddr;
    }

    public void setApplyerAddr(String applyerAddr) {
        this.applyerAddr = applyerAddr;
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

    public String getPlatformSignature() {
        return platformSignature;
    }

    public void setPlatformSignature(String platformSignature) {
        this.platformSignature = platformSignature;
    }
}
