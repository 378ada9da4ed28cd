/*
 * Carries the outcome of a point destruction task: status code, message, transaction hash and
 * chain timestamp. QueryDestoryResult.queryDestoryResult produces it from the response data with
 * resp.getData(DestroyResult.class). It has the same four fields as ApplyResult and
 * TransferResult, but the three types share no parent.
 */
package nft.point;

public class DestroyResult {
    int taskStatus;
    String taskMsg;
    String txHash;
    long chainTimestamp;

    public DestroyResult() {
    }

    public DestroyResult(int taskStatus, String taskMsg, String txHash, long chainTimestamp) {
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
    }

    @Override
    public String toString() {
        // Quotes only the string fields, so a null message or hash prints as 'null' between
        // quotes.
        return "DestroyResult{" +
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
