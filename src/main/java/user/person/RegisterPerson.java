/*
 * Builds a person-registration request, validates it, signs the name, mobile and ID number through
 * the wallet SDK service, and posts the object as JSON to the platform registration endpoint.
 * Callers fill the fields by constructor or setters and then call register. register sets
 * platformSignData itself before serializing, so any value set beforehand is overwritten. It
 * returns the user identification taken from the response data.
 */
package user.person;

import com.alibaba.fastjson.JSONObject;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import org.apache.commons.lang3.StringUtils;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class RegisterPerson {
    /**
     * 用户姓名
     */
    String personName;
    /**
     * 用户邮箱
     */
    String email;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 证件号码，当cardType为1（身份证）时会校验其格式
     */
    String idCard;
    /**
     * 证件类型，取值1-7，1为身份证
     */
    int cardType;
    /**
     * 平台公钥，默认取自配置
     */
    String platformPubKey = Config.platformPubKey;
    /**
     * 签名信息：用平台私钥对 姓名_手机号_证件号码 的拼接串进行签名
     */
    String platformSignData;

    public RegisterPerson() {
    }

    public RegisterPerson(String personName, String email, String mobile, String idCard, int cardType) {
        this.personName = personName;
        this.email = email;
        this.mobile = mobile;
        this.idCard = idCard;
        this.cardType = cardType;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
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

    /**
     * Checks run in a fixed order: the cardType range first, then the ID format for type 1 only,
     * then a non-blank name. Each failure throws RuntimeException before any network call is made.
     * With cardType 1 and a null idCard, checkIdCard throws NullPointerException from its pattern
     * match. Email and mobile are not checked here.
     */
    public String register() throws Exception {
        if (cardType < 1 || cardType > 7) {
            throw new RuntimeException("cardType参数错误: " + cardType);
        }
        if (cardType == 1 && !Tools.checkIdCard(idCard)) {
            throw new RuntimeException("身份证格式错误: " + idCard);
        }
        if (StringUtils.isBlank(personName)) {
            throw new RuntimeException("personName参数错误: " + personName);
        }

        // Fetches the signed request headers first. This is a separate call to the wallet SDK
        // service, and it throws if that service reports an error.
        JSONObject headers = ZxlSDKUtil.generateApiSign();

        // 用平台私钥签名
        String sign = ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, Tools.getSignData(getPersonName(), getMobile(), getIdCard()));
        // The signature must be stored before getJson below, because the body is a JSON copy of
        // this object's properties and would otherwise carry the previous platformSignData.
        setPlatformSignData(sign);
        JSONObject param = Tools.getJson(this);

        // 发送请求
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/user/register/person_platform/down_grade", param, headers);
        // Any non-zero retCode is treated as a failure, and its message becomes the
        // ZXChainException text.
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }

        return resp.getData(RegisterPersonResp.class).userIdentification;
    }
}
