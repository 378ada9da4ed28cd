/*
 * Looks up the material address for a user's series. query requires Config.platformIdentification,
 * userIdentification and seriesName to be non-empty, then copies the platform identification from
 * Config into this object. It posts the object as JSON and returns the materialAddress entry of
 * the response data as a string. A nonzero retCode raises ZXChainException with the server
 * message.
 */
package nft.cos;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import org.apache.commons.lang3.StringUtils;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryUrl {
    String seriesName;
    //平台唯一标识
    String platformIdentification;
    //用户唯一标识
    String userIdentification;
    public QueryUrl() {
    }
    /**
     * Leaves platformIdentification unset; query fills it from Config and overwrites any value set
     * earlier.
     */
    public QueryUrl(String seriesName, String userIdentification) {
        this.seriesName = seriesName;
        this.userIdentification = userIdentification;
    }

    public String query() throws Exception {
        if(StringUtils.isEmpty(Config.platformIdentification)){
            throw new IllegalArgumentException("平台唯一标识未配置");
        }
        if(StringUtils.isEmpty(userIdentification)){
            throw new IllegalArgumentException("用户唯一标识不能为空");
        }
        if(StringUtils.isEmpty(seriesName)){
            throw new IllegalArgumentException("seriesName不能为空");
        }
        // Must run before the post, since the request body is this object's JSON.
        setPlatformIdentification(Config.platformIdentification);
        Resp resp = HttpUtil.apiPostJsonX(Config.baseUrl + "/api/v1/user/upload/url",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().get("materialAddress").toString();
    }
    public String getSeriesName() {
        return seriesName;
    }
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
    public String getPlatformIdentification() {
        return platformIdentification;
    }
    public void setPlatformIdentification(String platformIdentification) {
        this.platformIdentification = platformIdentification;
    }
    public String getUserIdentification() {
        return userIdentification;
    }
    public void setUserIdentification(String userIdentification) {
        this.userIdentification = userIdentification;
    }
}
