/*
 * Reads the point balance of an address. pointQuery() sets the platform public key, sends the
 * object to the query endpoint as a GET, and returns the "count" value from the response data; a
 * non-zero return code raises ZXChainException.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

//积分查询
public class Query {
    String addr;
    String platformPubKey;

    public Query() {
    }

    public Query(String addr) {
        this.addr = addr;
    }

    public long pointQuery() throws Exception {
        // No payload is signed here; the only signing-related argument is
        // ZxlSDKUtil.generateApiSign().
        setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/point/query", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData().getLong("count");
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }
}
