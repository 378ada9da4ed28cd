/*
 * Carries one trade record of an NFT as plain fields, with getters, setters and a toString that
 * prints every field.
 */
package nft.info;

/**
 * One trade of an NFT, listed in TransList: tranType is "transfer" or "buy".
 */
public class TranInfo {
    // 转出地址
    String fromAddr;
    // 转入地址
    String toAddr;
    // 交易类型
    String tranType;
    // 交易哈希
    String txHash;
    // 交易时间戳
    long tranTime;

    /**
     * Leaves every string field null and tranTime at zero until the setters fill them.
     */
    public TranInfo() {
    }

    /**
     * Sets all five fields in declaration order. After a transfer or a purchase, the tests read
     * the addresses, type and hash back through the getters.
     */
    public TranInfo(String fromAddr, String toAddr, String tranType, String txHash, long tranTime) {
        this.fromAddr = fromAddr;
        this.toAddr = toAddr;
        this.tranType = tranType;
        this.txHash = txHash;
        this.tranTime = tranTime;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes and prints tranTime bare, so a null address
        // shows as 'null' inside the quotes.
        return "TranInfo{" +
                "fromAddr='" + fromAddr + '\'' +
                ", toAddr='" + toAddr + '\'' +
                ", tranType='" + tranType + '\'' +
                ", txHash='" + txHash + '\'' +
                ", tranTime=" + tranTime +
                '}';
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public String getToAddr() {
        return toAddr;
    }

    public void setToAddr(String toAddr) {
        this.toAddr = toAddr;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public long getTranTime() {
        return tranTime;
    }

    public void setTranTime(long tranTime) {
        this.tranTime = tranTime;
    }
}
