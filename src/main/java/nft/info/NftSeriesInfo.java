/*
 * Data holder for one NFT series, built by QueryNftSeries for a single series and carried in lists
 * by SeriesList. It records the series id, name, creator, total and issued counts, whether
 * numbering starts at zero, a cover, a description and the creation time. Nothing in this class
 * checks any field or ties crtCount to totalCount.
 */
package nft.info;

public class NftSeriesInfo {
    // nft系列ID
    String seriesId;
    // nft系列名称
    String name;
    // 创建者地址
    String creatorAddr;
    // nft系列总数量
    long totalCount;
    // nft系列的是以0还是以1开始算
    boolean seriesBeginFromZero;
    // 当前nft系列已发行的数量
    long crtCount;
    // nft封面
    String coverUrl;
    // 简介
    String desc;
    // 创建时间戳
    long createTimeStamp;

    public NftSeriesInfo() {
    }

    /**
     * Takes the nine fields by position in declaration order.
     */
    public NftSeriesInfo(String seriesId, String name, String creatorAddr, long totalCount, boolean seriesBeginFromZero, long crtCount, String coverUrl, String desc, long createTimeStamp) {
        this.seriesId = seriesId;
        this.name = name;
        this.creatorAddr = creatorAddr;
        this.totalCount = totalCount;
        this.seriesBeginFromZero = seriesBeginFromZero;
        this.crtCount = crtCount;
        this.coverUrl = coverUrl;
        this.desc = desc;
        this.createTimeStamp = createTimeStamp;
    }

    /**
     * Numbers and the boolean print without quotes, strings with them.
     */
    @Override
    public String toString() {
        return "NftSeriesInfo{" +
                "seriesId='" + seriesId + '\'' +
                ", name='" + name + '\'' +
                ", creatorAddr='" + creatorAddr + '\'' +
                ", totalCount=" + totalCount +
                ", seriesBeginFromZero=" + seriesBeginFromZero +
                ", crtCount=" + crtCount +
                ", coverUrl='" + coverUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", createTimeStamp=" + createTimeStamp +
                '}';
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorAddr() {
        return creatorAddr;
    }

    public void setCreatorAddr(String creatorAddr) {
        this.creatorAddr = creatorAddr;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * With a totalCount of 3, true means the indexes run 0 to 2 and false means they run 1 to 3.
     */
    public boolean isSeriesBeginFromZero() {
        return seriesBeginFromZero;
    }

    public void setSeriesBeginFromZero(boolean seriesBeginFromZero) {
        this.seriesBeginFromZero = seriesBeginFromZero;
    }

    /**
     * Issued count so far; totalCount minus crtCount, e.g. 10 minus 4, gives the 6 not yet issued.
     */
    public long getCrtCount() {
        return crtCount;
    }

    public void setCrtCount(long crtCount) {
        this.crtCount = crtCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }
}
