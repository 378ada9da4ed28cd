/*
 * Fetches the outcome of a point destruction by the task id that Destroy.destroy returns.
 * queryDestoryResult() sets the platform public key, sends the object as a GET to the destroy
 * result endpoint, and maps the response data into a DestroyResult. A non-zero return code throws
 * ZXChainException with the server's message.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryDestoryResult {
    String platformPubKey;
    /**
     * Left null by the no-argument constructor; queryDestoryResult does not check it before
     * sending.
     */
    String taskId;

    public QueryDestoryResult() {
    }

    public QueryDestoryResult(String taskId) {
        this.taskId = taskId;
    }

    public DestroyResult queryDestoryResult() throws Exception {
        setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/point/destroy/result", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(DestroyResult.class);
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
