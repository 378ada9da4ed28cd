/*
 * Binds a new chain address to an existing user. Each addressBind call creates a mnemonic, derives
 * a key pair from it, signs the user identification with the new private key, countersigns that
 * signature with the platform private key and posts the object as JSON. The reply yields the bound
 * address. A new mnemonic is made on every call, so repeated calls on one object bind a new key
 * each time.
 */
package user.common;

import com.alibaba.fastjson.JSONObject;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;
import util.model.CreatePriAndPubKeyResp;

public class AddressBind {
    String userIdentification;
    /**
     * This is read from Config when the object is constructed, so Config must hold the platform
     * key before then.
     */
    String platformPubKey = Config.platformPubKey;
    String platformSignData;
    String userPubKey;
    String userSignData;

    public AddressBind() {
    }

    /**
     * @param userIdentification 用户编号
     */
    public AddressBind(String userIdentification) {
        this.userIdentification = userIdentification;
    }

    public String getUserIdentification() {
        return userIdentification;
    }

    public void setUserIdentification(String userIdentification) {
        this.userIdentification = userIdentification;
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }

    public String getPlatformSignData() {
        return platformSignData;
    }

    public void setPlatformSignData(String platformSignData) {
        this.platformSignData = platformSignData;
    }

    public String getUserPubKey() {
        return userPubKey;
    }

    public void setUserPubKey(String userPubKey) {
        this.userPubKey = userPubKey;
    }

    public String getUserSignData() {
        return userSignData;
    }

    public void setUserSignData(String userSignData) {
        this.userSignData = userSignData;
    }

    /**
     * 用户地址绑定
     *
     * @return 地址
     * @throws Exception 异常对象
     */
    public String addressBind() throws Exception {
        // A null userIdentification throws NullPointerException here. Any length other than 64
        // raises RuntimeException before any key is made.
        if (userIdentification.length() != 64) {
            throw new RuntimeException("userIdentification错误: " + userIdentification);
        }

        // 生成助记词
        String mnemonic = ZxlSDKUtil.createMnemonic();
        // The mnemonic and the derived private key stay in local variables and are not stored on
        // the object; only the public key is kept.
        CreatePriAndPubKeyResp keyPair = ZxlSDKUtil.deriveKeyPair(mnemonic, 0);
        setUserPubKey(keyPair.getPubKey());

        // 生成userSignData
        String userSignData = ZxlSDKUtil.signByPriKey(keyPair.getPriKey(), userIdentification);
        setUserSignData(userSignData);

        // 生成platformSignData
        String platformSignData = ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, userSignData);
        setPlatformSignData(platformSignData);

        JSONObject param = Tools.getJson(this);
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/user/identity/bind/submit_by_trusted_platform", param, ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(AddressBindResp.class).address;
    }
}
