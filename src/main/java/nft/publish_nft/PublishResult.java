/*
 * Holds the decoded data of a publish-result query: nftIdBegin, the task status and message, and
 * the chain transaction hash and timestamp. QueryPublishResult builds it from the response through
 * Resp.getData, and the test loop treats taskStatus 7 as success and any status of 7 or more as
 * finished.
 */
package nft.publish_nft;

/**
 * 发布NFT查询结果接口出参
 */
public class PublishResult {
    String nftIdBegin;
    int taskStatus;
    String taskMsg;
    String txHash;
    long chainTimestamp;

    /**
     * Leaves taskStatus at 0, which the polling loop reads as not finished.
     */
    public PublishResult() {
    }

    public PublishResult(String nftIdBegin, int taskStatus, String taskMsg, String txHash, long chainTimestamp) {
        this.nftIdBegin = nftIdBegin;
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
    }

    public String getNftIdBegin() {
        return nftIdBegin;
    }

    public void setNftIdBegin(String nftIdBegin) {
        this.nftIdBegin = nftIdBegin;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskMsg() {
        return taskMsg;
    }

    public void setTaskMsg(String taskMsg) {
        this.taskMsg = taskMsg;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public long getChainTimestamp() {
        return chainTimestamp;
    }

    public void setChainTimestamp(long chainTimestamp) {
        this.chainTimestamp = chainTimestamp;
    }
}
