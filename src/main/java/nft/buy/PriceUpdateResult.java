/*
 * Holds the outcome of a price-change task, built by QueryPriceUpdateResult.query from the reply
 * data via resp.getData(PriceUpdateResult.class).
 */
package nft.buy;

public class PriceUpdateResult {
    int taskStatus;
    String taskMsg;
    String txHash;
    long chainTimestamp;

    public PriceUpdateResult(){}

    /**
     * Sets all four fields at once. The no-argument form leaves taskStatus and chainTimestamp at 0
     * and the strings null until the setters run.
     */
    public PriceUpdateResult(int taskStatus, String taskMsg, String txHash, long chainTimestamp) {
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
    }


    /**
     * Prints the four fields in declaration order, quoting only the two strings.
     */
    @Override
    public String toString() {
        return "PriceUpdateResult{" +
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
