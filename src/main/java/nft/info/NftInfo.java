/*
 * Plain data holder for one NFT as returned by the info queries: QueryInfo maps a single response
 * onto it, and NftInfoList carries several for QueryNftByAddr. Its fields cover identity, owner
 * and author, content links and hash, series membership and position, publishing details and sale
 * state. Nothing is validated, every field can be changed through its setter, and toString renders
 * all of them.
 */
package nft.info;

public class NftInfo {
    /**
     * NFT identifier, the same kind of id that QueryInfo takes as its lookup key.
     */
    String nftId;
    /**
     * Address of the current owner.
     */
    String ownerAddr;
    /**
     * Author of the work, kept as a plain string.
     */
    String author;
    /**
     * Display name of the NFT.
     */
    String name;
    // nft 原始url
    String url;
    //nft 展示的url
    String displayUrl;
    //nft hash
    String hash;
    //拥有者获取时间
    long ownerGainedTime;
    //简介
    String desc;
    // 收藏状态
    String flag;
    //nft 系列名称
    String seriesName;
    //nft 系列ID
    String seriesId;
    //nft 系列数量
    long seriesTotalNum;
    //nft 元数据
    String metaData;
    // 发布人
    String publisherAddr;
    //发布平台
    String publishPlatformAddr;
    // nft 系列中的序号
    String seriesIndexId;
    // nft 发布交易ID
    String publishTxHash;
    // 出售状态
    int sellStatus;
    // nft 售出数量
    long sellCount;

    /**
     * Leaves every string null and every number zero until the setters run.
     */
    public NftInfo() {
    }

    /**
     * Takes all 20 fields by position in declaration order; many neighbouring parameters are
     * Strings, so swapping two of them still compiles and goes unnoticed.
     */
    public NftInfo(String nftId, String ownerAddr, String author, String name, String url, String displayUrl, String hash, long ownerGainedTime, String desc, String flag, String seriesName, String seriesId, long seriesTotalNum, String metaData, String publisherAddr, String publishPlatformAddr, String seriesIndexId, String publishTxHash, int sellStatus, long sellCount) {
        this.nftId = nftId;
        this.ownerAddr = ownerAddr;
        this.author = author;
        this.name = name;
        this.url = url;
        this.displayUrl = displayUrl;
        this.hash = hash;
        this.ownerGainedTime = ownerGainedTime;
        this.desc = desc;
        this.flag = flag;
        this.seriesName = seriesName;
        this.seriesId = seriesId;
        this.seriesTotalNum = seriesTotalNum;
        this.metaData = metaData;
        this.publisherAddr = publisherAddr;
        this.publishPlatformAddr = publishPlatformAddr;
        this.seriesIndexId = seriesIndexId;
        this.publishTxHash = publishTxHash;
        this.sellStatus = sellStatus;
        this.sellCount = sellCount;
    }
    public String getNftId() {
        return nftId;
    }
    public void setNftId(String nftId) {
        this.nftId = nftId;
    }
    public String getOwnerAddr() {
        return ownerAddr;
    }
    public void setOwnerAddr(String ownerAddr) {
        this.ownerAddr = ownerAddr;
    }
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getDisplayUrl() {
        return displayUrl;
    }
    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }
    public String getHash() {
        return hash;
    }
    public void setHash(String hash) {
        this.hash = hash;
    }
    public long getOwnerGainedTime() {
        return ownerGainedTime;
    }
    public void setOwnerGainedTime(long ownerGainedTime) {
        this.ownerGainedTime = ownerGainedTime;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getSeriesName() {
        return seriesName;
    }
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
    public String getSeriesId() {
        return seriesId;
    }
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }
    public long getSeriesTotalNum() {
        return seriesTotalNum;
    }
    public void setSeriesTotalNum(long seriesTotalNum) {
        this.seriesTotalNum = seriesTotalNum;
    }
    public String getMetaData() {
        return metaData;
    }
    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
    public String getPublisherAddr() {
        return publisherAddr;
    }
    public void setPublisherAddr(String publisherAddr) {
        this.publisherAddr = publisherAddr;
    }
    public String getPublishPlatformAddr() {
        return publishPlatformAddr;
    }
    public void setPublishPlatformAddr(String publishPlatformAddr) {
        this.publishPlatformAddr = publishPlatformAddr;
    }
    /**
     * The series index is a String rather than a number, so sorting it as text puts "10" before
     * "9"; callers comparing positions have to parse it first.
     */
    public String getSeriesIndexId() {
        return seriesIndexId;
    }
    public void setSeriesIndexId(String seriesIndexId) {
        this.seriesIndexId = seriesIndexId;
    }
    public String getPublishTxHash() {
        return publishTxHash;
    }
    public void setPublishTxHash(String publishTxHash) {
        this.publishTxHash = publishTxHash;
    }
    /**
     * The sale status is a raw int with no named values defined in this class.
     */
    public int getSellStatus() {
        return sellStatus;
    }
    public void setSellStatus(int sellStatus) {
        this.sellStatus = sellStatus;
    }
    public long getSellCount() {
        return sellCount;
    }
    public void setSellCount(long sellCount) {
        this.sellCount = sellCount;
    }

    /**
     * String fields are quoted and numbers are not, so a null string prints inside quotes, e.g.
     * name='null'.
     */
    @Override
    public String toString() {
        return "NftInfo{" +
                "nftId='" + nftId + '\'' +
                ", ownerAddr='" + ownerAddr + '\'' +
                ", author='" + author + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", displayUrl='" + displayUrl + '\'' +
                ", hash='" + hash + '\'' +
                ", ownerGainedTime=" + ownerGainedTime +
                ", desc='" + desc + '\'' +
                ", flag='" + flag + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", seriesTotalNum=" + seriesTotalNum +
                ", metaData='" + metaData + '\'' +
                ", publisherAddr='" + publisherAddr + '\'' +
                ", publishPlatformAddr='" + publishPlatformAddr + '\'' +
                ", seriesIndexId='" + seriesIndexId + '\'' +
                ", publishTxHash='" + publishTxHash + '\'' +
                ", sellStatus=" + sellStatus +
                ", sellCount=" + sellCount +
                '}';
    }
}
