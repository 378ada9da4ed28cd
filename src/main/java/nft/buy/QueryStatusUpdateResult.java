/*
 * Fetches the outcome of a status-change task by the id that StatusUpdate.updateStatus returned.
 * query stamps the platform public key from Config, sends this object to
 * /api/v1/nft/status/update/result, and maps the reply data to a StatusUpdateResult.
 */
package nft.buy;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 查询修改出售/不出售NFT的结果
 */
public class QueryStatusUpdateResult {
    String platformPubKey;
    String taskId;

    public QueryStatusUpdateResult() {
    }

    public QueryStatusUpdateResult(String taskId) {
        this.taskId = taskId;
    }

    /**
     * No signing happens here. The only check is on the reply code, where anything but 0 throws
     * ZXChainException carrying the server message.
     */
    public StatusUpdateResult query() throws Exception {
        //设置平台公钥
        this.setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/status/update/result", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(StatusUpdateResult.class);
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
