/*
 * Fetches the outcome of a price-change task by the id that PriceUpdate.updatePrice returned.
 * query stamps the platform public key from Config, sends this object to
 * /api/v1/nft/price/update/result, and maps the reply data to a PriceUpdateResult.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 查询修改出售NFT价格的结果
 */
public class QueryPriceUpdateResult {
    String platformPubKey;
    String taskId;

    public QueryPriceUpdateResult() {
    }

    public QueryPriceUpdateResult(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The platform key is overwritten on every call, so only taskId needs to be set beforehand. A
     * nonzero reply code throws ZXChainException.
     */
    public PriceUpdateResult query() throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/price/update/result", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(PriceUpdateResult.class);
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
