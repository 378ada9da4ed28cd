/*
 * Fetches the state of a series-claim task by its task id. claimResult sets platformPubKey from
 * Config and sends the object as JSON to the claim-result endpoint with an API sign. It throws
 * ZXChainException on a non-zero retCode and otherwise maps the payload to ClaimResult. The same
 * instance can be reused for each poll.
 */
package nft.series_claim;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

public class QueryResult {
    String platformPubKey;
    String taskId;

    public QueryResult() {
    }

    public QueryResult(String taskId) {
        this.taskId = taskId;
    }

    public ClaimResult claimResult() throws Exception {
        this.setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/series/claim/result", Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0)
            throw new ZXChainException(resp.getRetMsg());
        return resp.getData(ClaimResult.class);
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
