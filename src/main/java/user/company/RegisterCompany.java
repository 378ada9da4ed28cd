/*
 * Registers a company user on behalf of the platform. The constructor or setters fill in the
 * company details. register then adds the platform public key and a platform signature over six of
 * the text fields, posts the object as JSON and returns the new user identification. AddressBind
 * later needs that identification and checks that it is 64 characters long. A non-zero return code
 * becomes a ZXChainException.
 */
package user.company;

import com.alibaba.fastjson.JSONObject;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class RegisterCompany {
    String epName;//: 企业名称
    String creditCode;//: 统一社会信用代码
    /**
     * In the company Test this is the id returned by UploadLicense.UploadLicense, so the license
     * upload runs before registration.
     */
    int busiLicenseId;//: 营业执照id
    String representativeName;//: 法定代表人姓名
    String contact;//: 联系人姓名
    String mobile;//: 手机号
    String idcard;//: 身份证号
    int cardType;//: 证件类型
    int businessType;//: 经营范围
    String platformPubKey; //平台公钥
    String platformSignData; //企业名称+统一社会信用代码+法定代表人姓名+联系人姓名+手机号+证件号码 平台私钥签名

    public RegisterCompany() {
    }

    /**
     * Leaves platformPubKey and platformSignData unset; register fills both.
     */
    public RegisterCompany(String epName, String creditCode, int busiLicenseId, String representativeName, String contact, String mobile, String idcard, int cardType, int businessType) {
        this.epName = epName;
        this.creditCode = creditCode;
        this.busiLicenseId = busiLicenseId;
        this.representativeName = representativeName;
        this.contact = contact;
        this.mobile = mobile;
        this.idcard = idcard;
        this.cardType = cardType;
        this.businessType = businessType;
    }

    /**
     * Every call replaces platformPubKey and platformSignData, so any values given through their
     * setters are overwritten before sending.
     */
    public String register() throws Exception {
        this.platformPubKey = Config.platformPubKey;
        // busiLicenseId, cardType and businessType are not part of the signed data, so they can
        // change without signing again. A change to any of the six signed strings changes the
        // signature.
        this.platformSignData = ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, Tools.getSignData(epName, creditCode, representativeName, contact, mobile, idcard));
        // The JSON is built only after both platform fields are set, so the request carries the
        // fresh key and signature.
        JSONObject params = Tools.getJson(this);
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/user/register/company_platform/down_grade", params, ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().get("userIdentification").toString();
    }

    public String getEpName() {
        return epName;
    }

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public int getBusiLicenseId() {
        return busiLicenseId;
    }

    public void setBusiLicenseId(int busiLicenseId) {
        this.busiLicenseId = busiLicenseId;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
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
}
