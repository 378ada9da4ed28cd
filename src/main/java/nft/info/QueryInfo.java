/*
 * Fetches one NFT by id. query sends this object's JSON in a signed GET and raises
 * ZXChainException with the server message when retCode is nonzero. Otherwise it maps the response
 * data directly onto NftInfo.
 */
package nft.info;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryInfo {
    String nftId;

    public QueryInfo() {
    }

    public QueryInfo(String nftId) {
        this.nftId = nftId;
    }
    public NftInfo query() throws Exception {
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/info",Tools.getJson(this),ZxlSDKUtil.generateApiSign());
        if(resp.getRetCode() != 0 ) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(NftInfo.class);
    }
    public String getNftId() {
        return nftId;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
    }
}
