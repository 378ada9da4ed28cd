/*
 * Fetches one series by id with a signed GET and raises ZXChainException on a nonzero retCode.
 */
package nft.info;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryNftSeries {
    String seriesId;
    public QueryNftSeries(String seriesId) {
        this.seriesId = seriesId;
    }

    public NftSeriesInfo query() throws Exception {
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/series",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        // The series sits under a seriesInfo key in the response data rather than at its top
        // level, so only that entry is converted to NftSeriesInfo.
        return Tools.toJavaClass(resp.getData().get("seriesInfo"), NftSeriesInfo.class);
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
}
