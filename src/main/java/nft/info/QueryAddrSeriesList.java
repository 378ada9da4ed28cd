/*
 * Lists the NFT series tied to an address. query sends this object's JSON in a signed GET to the
 * series list endpoint and raises ZXChainException with the server message on a nonzero retCode.
 * Otherwise it maps the response data into SeriesList.
 */
package nft.info;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryAddrSeriesList {
    //地址
    String addr;

    public QueryAddrSeriesList(String addr) {
        this.addr = addr;
    }

    public SeriesList query() throws Exception {
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/series/list",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0 ) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(SeriesList.class);
    }
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
