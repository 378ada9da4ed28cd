/*
 * Exercises the NFT flow against the local services: claiming a series, publishing into it,
 * uploading material, querying by id, owner and series, and transferring. Each test uses fresh
 * keys from a new mnemonic, so the tests share no owner. The claim and publish helpers submit a
 * task and query its result at once; throughout, status 7 marks success and 8 a refusal.
 * PointAndSaleTest reuses these helpers.
 */
package nft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exception.ZXChainException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import nft.cos.CreateSecret;
import nft.cos.CreateSecretResp;
import nft.cos.QueryUrl;
import nft.info.NftInfo;
import nft.info.NftSeriesInfo;
import nft.info.QueryAddrSeriesList;
import nft.info.QueryInfo;
import nft.info.QueryNftByAddr;
import nft.info.QueryNftSeries;
import nft.info.QueryTradeList;
import nft.info.TransList;
import nft.publish_nft.NftPublish;
import nft.publish_nft.PublishResult;
import nft.publish_nft.QueryPublishResult;
import nft.series_claim.ClaimResult;
import nft.series_claim.QueryResult;
import nft.series_claim.SeriesClaim;
import nft.transfer.QueryTransferResult;
import nft.transfer.TransferResult;
import nft.transfer.TryTransfer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Running;
import user.person.RegisterPerson;
import util.Tools;
import util.ZxlSDKUtil;
import util.model.CreatePriAndPubKeyResp;

class NftTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    /**
     * Uses index 0 of a newly created mnemonic, so every call gives a distinct key pair.
     */
    static CreatePriAndPubKeyResp newKey() throws Exception {
        return ZxlSDKUtil.deriveKeyPair(ZxlSDKUtil.createMnemonic(), 0);
    }

    static ClaimResult claim(CreatePriAndPubKeyResp key, String name, long totalCount) throws Exception {
        // Each claim gets a fresh random UUID as its operation id. The second claim in the first
        // test differs only in that id and is still refused, so the refusal rests on the series
        // itself.
        String taskId = new SeriesClaim(key.getPubKey(), name, totalCount, UUID.randomUUID().toString(),
                "https://cover.example/1.jpg", "desc", false).claim(key.getPriKey());
        // The result is read right after submission, and the tests expect it to be final already.
        return new QueryResult(taskId).claimResult();
    }

    static PublishResult publish(CreatePriAndPubKeyResp key, String seriesId, String hash, long beginIndex, long count) throws Exception {
        // Publishes count NFTs starting at beginIndex into seriesId. Apart from hash, every other
        // argument is fixed text or a fixed number.
        String taskId = new NftPublish(key.getPubKey(), "author", "name", "url", "displayUrl", hash, "desc", "flag",
                count, seriesId, beginIndex, 0, 0, UUID.randomUUID().toString(), "metaData", "0601").publish(key.getPriKey());
        return new QueryPublishResult(taskId).queryPublishResult();
    }

    @Test
    void claimedSeriesCannotBeClaimedTwice() throws Exception {
        CreatePriAndPubKeyResp key = newKey();
        ClaimResult claimed = claim(key, "系列一", 10);
        assertEquals(7, claimed.getTaskStatus());
        // The series id begins with the owner's address in lower case, "zx…", followed by an
        // underscore.
        assertTrue(claimed.getSeriesId().startsWith(ZxlSDKUtil.pubKey2Address(key.getPubKey()).toLowerCase() + "_"));
        assertTrue(claimed.getTxHash().matches("[0-9a-f]{64}"));

        ClaimResult again = claim(key, "系列一", 10);
        // The same key and name a second time is refused with status 8, and a message is returned.
        assertEquals(8, again.getTaskStatus());
        assertNotNull(again.getTaskMsg());
    }

    @Test
    void publishedNftsAreListedAndCounted(@TempDir Path dir) throws Exception {
        CreatePriAndPubKeyResp key = newKey();
        String owner = ZxlSDKUtil.pubKey2Address(key.getPubKey());
        String seriesId = claim(key, "小猫系列", 3).getSeriesId();
        String otherSeriesId = claim(key, "other", 5).getSeriesId();

        // the NFT carries the hash of an uploaded material file
        String user = new RegisterPerson("赵六", null, "13600000000", "110101199001011237", 1).register();
        CreateSecretResp secret = new CreateSecret("小猫系列", key.getPubKey()).createSecret(key.getPriKey());
        Path file = Files.write(dir.resolve("猫.png"), new byte[] {9, 8, 7});
        ZxlSDKUtil.uploadToCos(secret.getUploadAddress() + "猫.png", secret.getTempSecretId(), secret.getTempSecretKey(),
                secret.getSessionToken(), file.toString());
        // Hashes the file fetched back from the material address. It must equal the SM3 of the
        // three bytes written, which shows that upload and read-back keep the content.
        String hash = Tools.getHash(new QueryUrl("小猫系列", user).query() + "猫.png");
        assertEquals(ZxlSDKUtil.sm3Hash(new byte[] {9, 8, 7}), hash);

        // Fills indexes 1 and 2 of a series of 3, and the first NFT id ends in _1.
        PublishResult published = publish(key, seriesId, hash, 1, 2);
        assertEquals(7, published.getTaskStatus());
        assertTrue(published.getNftIdBegin().endsWith("_1"));
        // Index 1 is accepted again in another series, so indexes are counted per series.
        assertEquals(7, publish(key, otherSeriesId, hash, 1, 1).getTaskStatus());
        // index 3 is free but 4 lies past totalCount 3
        assertEquals(8, publish(key, seriesId, hash, 3, 2).getTaskStatus());
        // A different key publishing into this series is refused, even at the free, in-range index
        // 3.
        assertEquals(8, publish(newKey(), seriesId, hash, 3, 1).getTaskStatus());

        NftInfo info = new QueryInfo(published.getNftIdBegin()).query();
        assertEquals(owner, info.getOwnerAddr());
        assertEquals(owner, info.getPublisherAddr());
        assertEquals(hash, info.getHash());
        assertEquals("1", info.getSeriesIndexId());
        assertEquals(seriesId, info.getSeriesId());

        // With no series filter, all three of the owner's NFTs are listed: two here and one in the
        // other series.
        assertEquals(3, new QueryNftByAddr(owner, null, 0, 10).query().size());
        List<NftInfo> inSeries = new QueryNftByAddr(owner, seriesId, 0, 10).query();
        assertEquals(List.of("1", "2"), inSeries.stream().map(NftInfo::getSeriesIndexId).toList());
        // Arguments 1 and 1 return only the second entry, index 2, so these two arguments pick a
        // window of the list.
        List<NftInfo> paged = new QueryNftByAddr(owner, seriesId, 1, 1).query();
        assertEquals(List.of("2"), paged.stream().map(NftInfo::getSeriesIndexId).toList());

        NftSeriesInfo series = new QueryNftSeries(seriesId).query();
        // crtCount is the 2 NFTs published, against a totalCount of 3; the refused publish added
        // none.
        assertEquals(2, series.getCrtCount());
        assertEquals(3, series.getTotalCount());
        List<NftSeriesInfo> created = new QueryAddrSeriesList(owner).query().getSeriesList();
        // The owner's series come back in the order they were claimed.
        assertEquals(List.of(seriesId, otherSeriesId), created.stream().map(NftSeriesInfo::getSeriesId).toList());

        // An id that was never published makes QueryInfo throw rather than return an empty result.
        assertThrows(ZXChainException.class, () -> new QueryInfo("0".repeat(64) + "_1").query());
    }

    @Test
    void transferMovesTheNftAndIsTraded() throws Exception {
        CreatePriAndPubKeyResp key = newKey();
        String seriesId = claim(key, "转让系列", 1).getSeriesId();
        String nftId = publish(key, seriesId, "hash", 1, 1).getNftIdBegin();
        CreatePriAndPubKeyResp receiver = newKey();
        String receiverAddr = ZxlSDKUtil.pubKey2Address(receiver.getPubKey());

        String taskId = new TryTransfer(key.getPubKey(), receiverAddr, nftId, UUID.randomUUID().toString()).tryTransfer(key.getPriKey());
        // Querying a transfer result takes the sender's public key as well as the task id.
        TransferResult result = new QueryTransferResult(key.getPubKey(), taskId).query();
        assertEquals(7, result.getTaskStatus());
        assertEquals(receiverAddr, new QueryInfo(nftId).query().getOwnerAddr());
        // The trade list holds exactly the one transfer, and its hash matches the transfer
        // result's hash.
        TransList trades = new QueryTradeList(nftId, 0, 10).query();
        assertEquals(1, trades.getTotal());
        assertEquals(receiverAddr, trades.getTransList().get(0).getToAddr());
        assertEquals("transfer", trades.getTransList().get(0).getTranType());
        assertEquals(result.getTxHash(), trades.getTransList().get(0).getTxHash());

        // the first owner no longer holds it
        String again = new TryTransfer(key.getPubKey(), receiverAddr, nftId, UUID.randomUUID().toString()).tryTransfer(key.getPriKey());
        TransferResult refused = new QueryTransferResult(key.getPubKey(), again).query();
        assertEquals(8, refused.getTaskStatus());
        assertNotNull(refused.getTaskMsg());
    }
}
