/*
 * Runs one NFT transfer from start to finish. TryTransfer submits the transfer signed with the
 * platform key and yields a task id. QueryTransferResult is then polled with that id until the
 * task settles or ten seconds pass.
 */
package nft.transfer;

import config.Config;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import util.Tools;

public class Test {


    public static void main(String[] args) throws Exception {

        String operateId = UUID.randomUUID().toString();
        TryTransfer transfer = new TryTransfer(Config.platformPubKey,
                "ZX9d3b2679666cd2b0d5d121c7e76858af9b5f1b05",
                "fe1d8b87a9e0c6174f554b89f8bbf5a645b3c5a71c8a667e5bbd47bd8dfc0d89_1",
                operateId);
        String taskId = transfer.tryTransfer(Config.platformPrivateKey);

        QueryTransferResult queryTransferResult = new QueryTransferResult(Config.platformPubKey, taskId);
        // A new TransferResult has taskStatus 0, which is below 7, so the loop queries at least
        // once unless the timeout has already passed.
        TransferResult result = new TransferResult();
        long startTime = System.currentTimeMillis();

        // Poll the task status once per second until it reaches 7 or the timeout expires
        while (Tools.checkTimeout(startTime, 10000) && result.getTaskStatus() < 7) {
            result = queryTransferResult.query();
            TimeUnit.SECONDS.sleep(1);
        }
        // Any status other than 7 is reported as failure. That includes a status above 7, which
        // also ends the loop, and a loop that timed out while the status was still below 7.
        if (result.getTaskStatus() != 7) {
            System.out.println("transfer failed: " + result.getTaskMsg());
        } else {
            System.out.println("transfer success: " + result.getTaskStatus());
        }


    }
}
