/*
 * Fetches the outcome of a point transfer by the task id that Transfer.transfer returns. query()
 * sets the platform public key, sends the object as a GET to the transfer result endpoint, and
 * maps the response data into a TransferResult. A non-zero return code throws ZXChainException.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryTransferResult {
    String platformPubKey;
    String taskId;

    public QueryTransferResult() {
    }

    public QueryTransferResult(String taskId) {
        this.taskId = taskId;
    }

    public TransferResult query() throws Exception {
        // Read from Config again on each call, so a key set earlier through setPlatformPubKey is
        // overwritten.
        setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/point/transfer/result", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(TransferResult.class);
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
