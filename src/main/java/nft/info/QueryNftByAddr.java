/*
 * Pages through the NFTs an address holds within one series. query sends addr, seriesId, offset
 * and limit as JSON in a signed GET and raises ZXChainException on a nonzero retCode. Otherwise it
 * maps the data to NftInfoList and returns only its list.
 */
package nft.info;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import java.util.List;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryNftByAddr {
    String addr;
    String seriesId;
    /**
     * offset and limit go to the server unchanged; after a first page at offset 0 with limit 10,
     * the next page is offset 10 with limit 10.
     */
    long offset;
    long limit;

    public QueryNftByAddr() {
    }

    public QueryNftByAddr(String addr, String seriesId, long offset, long limit) {
        this.addr = addr;
        this.seriesId = seriesId;
        this.offset = offset;
        this.limit = limit;
    }

    public List<NftInfo> query() throws Exception {
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/address/list",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0 ) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(NftInfoList.class).getNftList();
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }
}
