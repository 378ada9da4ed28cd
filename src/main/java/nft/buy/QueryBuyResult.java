/*
 * Fetches the outcome of a purchase task by its id. query stamps the platform public key from
 * Config, sends this object to /api/v1/nft/buy/result, and maps the reply data to a BuyResult.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 查询购买NFT的结果
 */
public class QueryBuyResult {
    String platformPubKey;
    String taskId;

    public QueryBuyResult() {
    }

    public QueryBuyResult(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Unlike Buy.buy, no signature is produced here. A reply code other than 0 throws
     * ZXChainException with the server message.
     */
    public BuyResult query() throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/buy/result", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(BuyResult.class);
    }

    public String getPlatformPubKey() {
        return platformPubKey;
    }

    public void setPlatformPubKey(String platformPubKey) {
        this.platformPubKey = platformPubKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
