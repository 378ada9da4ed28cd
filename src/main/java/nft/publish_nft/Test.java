/*
 * Runs one publish end to end: it submits an NFT, then polls the result once a second while
 * Tools.checkTimeout(startTime, 10_000) allows, and prints success or failure.
 */
package nft.publish_nft;

import config.Config;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import util.Tools;

public class Test {
    public static void main(String[] args) throws Exception {
        String url = "https://t12.baidu.com/it/u=2272949329,208470262&fm=30&app=106&f=JPEG?w=541&h=680&s=5CAB97554E237F1F509941790300D073";
        // A fresh UUID on each run, so no two runs share an operateId.
        String operateId = UUID.randomUUID().toString();
        String seriesId = "zx5319ed299486075a64a93f628424004711325281_0b834869cc465224dcbc3ffd573dab1e9997335c5b15934198a8014de68956e9";
        //publish NFT
        NftPublish nftPublish = new NftPublish(Config.platformPubKey,
                "author", "name", url, url, Tools.getHash(url), "desc",
                "flag", 1, seriesId, 1, 1, 2000, operateId,
                "metaData","0601");
        // Config's platform key pair also acts as the user here (pubKey and priKey), so both
        // signatures come from the same private key.
        String taskId = nftPublish.publish(Config.platformPrivateKey);
        //query NFT result
        long startTime = System.currentTimeMillis();
        QueryPublishResult queryPublishResult = new QueryPublishResult(taskId);
        PublishResult publishResult = new PublishResult();
        while (Tools.checkTimeout(startTime, 10_000)) {
            // This check runs before querying. The first pass sees the default status 0 and so
            // always queries; a status of 7 or more stops polling.
            if (publishResult.getTaskStatus() >= 7)
                break;
            publishResult = queryPublishResult.queryPublishResult();
            TimeUnit.SECONDS.sleep(1);
        }
        // Only exactly 7 counts as success. A higher status is reported as failure with taskMsg,
        // and so is 0 if the loop ended before any query ran.
        if (publishResult.getTaskStatus() != 7) {
            System.out.println("publish nft failed: " + publishResult.getTaskMsg());
            return;
        }
        System.out.println("publish nft success: " + publishResult.getNftIdBegin());
    }
}
