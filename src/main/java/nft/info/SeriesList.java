/*
 * Wraps the seriesList array of a response so QueryAddrSeriesList can map it in one step; toString
 * prints each entry through NftSeriesInfo.toString.
 */
package nft.info;

import java.util.List;

public class SeriesList {

    List<NftSeriesInfo> seriesList;

    public SeriesList() {
    }

    public SeriesList(List<NftSeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

    public List<NftSeriesInfo> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<NftSeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

    @Override
    public String toString() {
        return "SeriesList{" +
                "seriesList=" + seriesList +
                '}';
    }
}
