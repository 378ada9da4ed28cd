/*
 * Holds the outcome of a purchase task as returned by QueryBuyResult.query, which builds it from
 * the reply data with resp.getData(BuyResult.class); the fields are read and written only through
 * plain getters and setters.
 */
package nft.buy;

public class BuyResult {
    int taskStatus;
    String taskMsg;
    String txHash;
    long chainTimestamp;
    /**
     * Only this result type carries payTaskId; PriceUpdateResult and StatusUpdateResult have just
     * the other four fields.
     */
    String payTaskId;

    public BuyResult(){}

    public BuyResult(int taskStatus, String taskMsg, String txHash, long chainTimestamp, String payTaskId) {
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
        this.payTaskId = payTaskId;
    }

    /**
     * Prints all five fields in declaration order, with chainTimestamp left unquoted as a bare
     * number.
     */
    @Override
    public String toString() {
        return "BuyResult{" +
                "taskStatus='" + taskStatus + '\'' +
                ", taskMsg='" + taskMsg + '\'' +
                ", txHash='" + txHash + '\'' +
                ", chainTimestamp=" + chainTimestamp +
                ", payTaskId='" + payTaskId + '\'' +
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

    public String getPayTaskId() {
        return payTaskId;
    }

    public void setPayTaskId(String payTaskId) {
        this.payTaskId = payTaskId;
    }
}
