/*
 * Claims a series of 100 items with a random operateId, using Config's platform key pair for both
 * the user and the platform signatures. It then polls the claim result once a second while
 * Tools.checkTimeout(startTime, 10_000) allows.
 */
package nft.series_claim;

import config.Config;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import util.Tools;

public class Test {
    public static void main(String[] args) throws Exception {
        //claim series
        SeriesClaim seriesClaim = new SeriesClaim(Config.platformPubKey, "tesfsafas222", 100,
                UUID.randomUUID().toString(), "https://baidu.com", "test", false);
        String taskId = seriesClaim.claim(Config.platformPrivateKey);
        //query claim result
        QueryResult queryResult = new QueryResult(taskId);
        ClaimResult claimResult;
        long startTime = System.currentTimeMillis();
        claimResult = new ClaimResult();
        // Status 0 from the fresh ClaimResult forces at least one query. A status of 7 or more
        // ends polling, and only exactly 7 prints the seriesId as success.
        while (Tools.checkTimeout(startTime, 10_000)) {
            if (claimResult.getTaskStatus() >= 7)
                break;
            claimResult = queryResult.claimResult();
            TimeUnit.SECONDS.sleep(1);
        }
        if (claimResult.getTaskStatus() != 7) {
            System.out.println("claim failed: " + claimResult.getTaskMsg());
            return;
        }
        System.out.println("claim success: " + claimResult.getSeriesId());
    }
}
