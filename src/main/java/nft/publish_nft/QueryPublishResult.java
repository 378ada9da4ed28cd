/*
 * Asks the service for the state of a publish task by its task id and returns it as a
 * PublishResult. queryPublishResult stamps Config.platformPubKey and sends this object as JSON in
 * a GET with an API sign. A non-zero retCode becomes a ZXChainException. The same instance can be
 * called repeatedly while polling.
 */
package nft.publish_nft;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import util.HttpUtil;
import util.Tools;
import util.ZxlSDKUtil;

/**
 * 查询发布NFT结果接口入参
 * 异步调用
 */
public class QueryPublishResult {

    String platformPubKey;
    String taskId;

    public QueryPublishResult() {
    }

    public QueryPublishResult(String taskId) {
        this.taskId = taskId;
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

    public PublishResult queryPublishResult() throws Exception {
        this.setPlatformPubKey(Config.platformPubKey);
        Resp resp = HttpUtil.apiGetJsonX(Config.baseUrl + "/api/v1/nft/publish/result",
                Tools.getJson(this), ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0)
            throw new ZXChainException(resp.getRetMsg());
        return resp.getData(PublishResult.class);
    }
}
