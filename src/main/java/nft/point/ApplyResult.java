/*
 * Carries the outcome of a point application task: a status code, a message, a transaction hash
 * and a chain timestamp. QueryApplyResult.queryApplyResult builds it from the response data with
 * resp.getData(ApplyResult.class).
 */
package nft.point;

public class ApplyResult {
    int taskStatus;
    String taskMsg;
    String txHash;
    long chainTimestamp;

    public ApplyResult() {
    }

    public ApplyResult(int taskStatus, String taskMsg, String txHash, long chainTimestamp) {
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not the numeric ones, so a null message or hash prints as
        // 'null' between quotes.
        return "ApplyResult{" +
                "taskStatus=" + taskStatus +
                ", taskMsg='" + taskMsg + '\'' +
                ", txHash='" + txHash + '\'' +
                ", chainTimestamp=" + chainTimestamp +
                '}';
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
