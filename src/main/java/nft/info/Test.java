/*
 * Turns the platform public key into an address, queries the series that address holds and prints
 * them.
 */
package nft.info;

import config.Config;

import util.ZxlSDKUtil;

public class Test {
    public static void main(String[] args) throws Exception {
        QueryAddrSeriesList queryAddrSeriesList = new QueryAddrSeriesList(ZxlSDKUtil.pubKey2Address(Config.platformPubKey));
        SeriesList seriesList = queryAddrSeriesList.query();
        System.out.println(seriesList);

    }
}
