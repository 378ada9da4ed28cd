/*
 * Fetches the outcome of a point application by the task id that Apply.apply returns.
 * queryApplyResult() sets the platform public key, sends the object as a GET to the apply result
 * endpoint, and maps the response data into an ApplyResult. A non-zero return code throws
 * ZXChainException instead.
 */
package nft.point;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryApplyResult {
    String platformPubKey;
    String taskId;

    public QueryApplyResult() {
    }

    public QueryApplyResult(String taskId) {
        this.taskId = taskId;
    }

    public ApplyResult queryApplyResult() throws Exception {
        setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/point/apply/result", Tools.getJson(this),
                ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        // Reached only when retCode is 0; otherwise the exception above ends the call.
        return resp.getData(ApplyResult.class);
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
