/*
 * Uploads a business license file for the platform. UploadLicense() fills the platform
 * identification and public key from Config, signs the identification with the platform private
 * key, sends the object's JSON fields and the file as a form request, and returns the numeric id
 * from the reply. RegisterCompany takes that id as its busiLicenseId.
 */
package user.company;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import java.io.File;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class UploadLicense {
    File file;
    String platformIdentification;
    String platformPubKey;
    String platformSignData;

    public UploadLicense() {
    }


    public  UploadLicense(File file){
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPlatformIdentification() {
        return platformIdentification;
    }

    public void setPlatformIdentification(String platformIdentification) {
        this.platformIdentification = platformIdentification;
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
     * A null file is rejected before any signing or request. A non-zero return code becomes a
     * ZXChainException.
     */
    public int UploadLicense() throws Exception {
        if (file == null){
            throw new IllegalArgumentException("file is null");
        }
        setPlatformIdentification(Config.platformIdentification);
        setPlatformPubKey(Config.platformPubKey);
        // This signs the value just read from Config, so the identification must be set first.
        // Each call overwrites all three platform fields.
        setPlatformSignData(ZxlSDKUtil.signByPriKey(Config.platformPrivateKey, platformIdentification));
        Resp resp = HttpUtil.formData(
                Config.baseUrl + "/api/v1/user/business_license/upload_platform", ZxlSDKUtil.generateApiSign(),
                Tools.getJson(this), file);
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return (Integer) resp.getData().get("id");
    }
}
