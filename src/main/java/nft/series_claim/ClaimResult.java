/*
 * Holds the decoded data of a series-claim result query: the task status and message, the
 * seriesId, and the chain transaction hash and timestamp. QueryResult fills it from the response
 * payload. The series test loop stops at any status of 7 or more, treats only 7 as success, and
 * then prints seriesId.
 */
package nft.series_claim;

public class ClaimResult {
    int taskStatus;
    String taskMsg;
    String seriesId;
    String txHash;
    long chainTimestamp;

    /**
     * Starts taskStatus at 0, below the polling loop's stop threshold of 7.
     */
    public ClaimResult() {
    }

    public ClaimResult(int taskStatus, String taskMsg, String seriesId, String txHash, long chainTimestamp) {
        this.taskStatus = taskStatus;
        this.taskMsg = taskMsg;
        this.seriesId = seriesId;
        this.txHash = txHash;
        this.chainTimestamp = chainTimestamp;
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

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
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

    /**
     * Renders every field on one line with the strings in single quotes, for printing; a null
     * string appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ClaimResult{" +
                "taskStatus=" + taskStatus +
                ", taskMsg='" + taskMsg + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", txHash='" + txHash + '\'' +
                ", chainTimestamp=" + chainTimestamp +
                '}';
    }
}
