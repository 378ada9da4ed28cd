/*
 * Requests temporary upload credentials for a series. createSecret first checks that the platform
 * key pair, seriesName, the user private key and userPubKey are all non-empty. It then stamps the
 * current time in seconds and fills this object's remaining fields with the platform public key
 * and two signatures. Finally it posts this object as JSON and maps the response data into a
 * CreateSecretResp. Each call overwrites timestamp, pubKey and both signatures on this instance.
 */
package nft.cos;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import org.apache.commons.lang3.StringUtils;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

//请求临时上传密钥，请求体由平台和用户对时间戳与系列名的签名组成
public class CreateSecret {
    String seriesName;
    /**
     * Unix time in seconds as a decimal string, set by createSecret; both signatures cover it.
     */
    String timestamp;
    /**
     * Platform public key, copied from Config by createSecret rather than by the constructors.
     */
    String pubKey;
    /**
     * Platform signature over timestamp, seriesName and userPubKey.
     */
    String pubSignedData;
    //用户公钥
    String userPubKey;
    /**
     * User signature over timestamp and seriesName only.
     */
    String userSignedData;
    public CreateSecret() {
    }
    public CreateSecret(String seriesName, String userPubKey) {
        this.seriesName = seriesName;
        this.userPubKey = userPubKey;
    }
    public String getSeriesName() {
        return seriesName;
    }
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public String getPubKey() {
        return pubKey;
    }
    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }
    public String getPubSignedData() {
        return pubSignedData;
    }
    public void setPubSignedData(String pubSignedData) {
        this.pubSignedData = pubSignedData;
    }
    public String getUserPubKey() {
        return userPubKey;
    }
    public void setUserPubKey(String userPubKey) {
        this.userPubKey = userPubKey;
    }

    public String getUserSignedData() {
        return userSignedData;
    }
    public void setUserSignedData(String userSignedData) {
        this.userSignedData = userSignedData;
    }

    /**
     * userPriKey is used only to sign and is never stored on this object.
     */
    public CreateSecretResp createSecret(String userPriKey) throws Exception {
        if(StringUtils.isEmpty(Config.platformPrivateKey)){
            throw new IllegalArgumentException("平台私钥未配置");
        }
        if(StringUtils.isEmpty(Config.platformPubKey)){
            throw new IllegalArgumentException("平台公钥未配置");
        }
        if(StringUtils.isEmpty(seriesName)){
            throw new IllegalArgumentException("seriesName不能为空");
        }
        if(StringUtils.isEmpty(userPriKey)){
            throw new IllegalArgumentException("userPriKey不能为空");
        }
        if(StringUtils.isEmpty(userPubKey)){
            throw new IllegalArgumentException("userPubKey不能为空");
        }
        // Dividing milliseconds by 1000 drops the fraction, so 1234567 ms becomes "1234"; this
        // must come before both signing steps, which read timestamp.
        setTimestamp((System.currentTimeMillis() / 1000) + "");
        setPubKey(Config.platformPubKey);
        setUserSignedData(ZxlSDKUtil.signByPriKey(userPriKey,Tools.getSignData(timestamp, seriesName)));
        setPubSignedData(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey,Tools.getSignData(timestamp, seriesName, userPubKey)));

        // The body is this object's JSON, so every field set above must be in place before this
        // call; a nonzero retCode raises ZXChainException with the server message.
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/user/upload/secret",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return Tools.toJavaClass(resp.getData(), CreateSecretResp.class);
    }
    /**
     * Signs the string timestamp_seriesName_userPubkey with psk, e.g. 1000, S and K give 1000_S_K.
     */
    public static String getPlatformSignData(long timestamp, String seriesName, String userPubkey, String psk) throws Exception {
        String data = String.format("%d_%s_%s", timestamp, seriesName, userPubkey);
        return ZxlSDKUtil.signByPriKey(psk,data);
    }
    /**
     * Signs timestamp_seriesName with usk, e.g. 1000 and S give 1000_S.
     */
    public static String getSignData(long timestamp, String seriesName, String usk) throws Exception {
        String data = String.format("%d_%s", timestamp, seriesName);
        return ZxlSDKUtil.signByPriKey(usk,data);
    }

}
