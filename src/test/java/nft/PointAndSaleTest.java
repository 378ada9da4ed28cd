/*
 * Checks point balances, and the sale of an NFT for points, against the local services. The apply
 * and buy helpers wrap a submit-then-query pair; 7 means success and 8 a refusal. The point test
 * traces the balances: 100 applied, 30 moved leaves 70 and 30, 20 destroyed leaves 50, and two
 * refused attempts of 51 leave both balances unchanged. The sale test reuses NftTest's helpers to
 * own an NFT, then checks the owner and price rules before a purchase succeeds.
 */
package nft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.UUID;

import nft.buy.Buy;
import nft.buy.BuyResult;
import nft.buy.PriceUpdate;
import nft.buy.QueryBuyResult;
import nft.buy.QueryPriceUpdateResult;
import nft.buy.QueryStatusUpdateResult;
import nft.buy.StatusUpdate;
import nft.info.NftInfo;
import nft.info.QueryInfo;
import nft.info.QueryTradeList;
import nft.info.TranInfo;
import nft.point.Apply;
import nft.point.Destroy;
import nft.point.DestroyResult;
import nft.point.Query;
import nft.point.QueryApplyResult;
import nft.point.QueryDestoryResult;
import nft.point.QueryTransferResult;
import nft.point.Transfer;
import nft.point.TransferResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Running;
import util.ZxlSDKUtil;
import util.model.CreatePriAndPubKeyResp;

class PointAndSaleTest {

    @BeforeAll
    static void standIns() throws Exception {
        Running.standIns();
    }

    /**
     * Gives every submitted task a fresh random operation id.
     */
    static String operateId() {
        return UUID.randomUUID().toString();
    }

    static void apply(String addr, long count) throws Exception {
        // Apply is called with the address alone and no key, and the helper fails the test unless
        // the grant succeeds.
        assertEquals(7, new QueryApplyResult(new Apply(addr, count, operateId()).apply()).queryApplyResult().getTaskStatus());
    }

    static int buy(CreatePriAndPubKeyResp buyer, String nftId, int applyScore, String pointReceiverAddr) throws Exception {
        // pointReceiverAddr receives the points paid, as the seller's balance later shows. The
        // buyer's private key signs the request.
        String taskId = new Buy(nftId, applyScore, buyer.getPubKey(), pointReceiverAddr, 1, operateId()).buy(buyer.getPriKey());
        return new QueryBuyResult(taskId).query().getTaskStatus();
    }

    @Test
    void pointsAreAppliedTransferredAndDestroyed() throws Exception {
        CreatePriAndPubKeyResp holder = NftTest.newKey();
        String holderAddr = ZxlSDKUtil.pubKey2Address(holder.getPubKey());
        String otherAddr = ZxlSDKUtil.pubKey2Address(NftTest.newKey().getPubKey());
        apply(holderAddr, 100);
        assertEquals(100, new Query(holderAddr).pointQuery());
        // An address that never received points reads 0 rather than failing.
        assertEquals(0, new Query(otherAddr).pointQuery());

        String moved = new Transfer(holder.getPubKey(), otherAddr, 30, operateId()).transfer(holder.getPriKey());
        assertEquals(7, new QueryTransferResult(moved).query().getTaskStatus());
        assertEquals(70, new Query(holderAddr).pointQuery());
        assertEquals(30, new Query(otherAddr).pointQuery());

        String destroyed = new Destroy(holderAddr, 20, operateId()).destroy(holder.getPriKey());
        assertEquals(7, new QueryDestoryResult(destroyed).queryDestoryResult().getTaskStatus());
        assertEquals(50, new Query(holderAddr).pointQuery());

        // Destroying 51 from a balance of 50 is refused with a message.
        DestroyResult tooMany = new QueryDestoryResult(new Destroy(holderAddr, 51, operateId()).destroy(holder.getPriKey()))
                .queryDestoryResult();
        assertEquals(8, tooMany.getTaskStatus());
        assertNotNull(tooMany.getTaskMsg());
        TransferResult overdrawn = new QueryTransferResult(new Transfer(holder.getPubKey(), otherAddr, 51, operateId())
                .transfer(holder.getPriKey())).query();
        assertEquals(8, overdrawn.getTaskStatus());
        // Neither refusal moved any points: the balances are still 50 and 30.
        assertEquals(50, new Query(holderAddr).pointQuery());
        assertEquals(30, new Query(otherAddr).pointQuery());
    }

    @Test
    void nftOnSaleIsBoughtWithPoints() throws Exception {
        CreatePriAndPubKeyResp seller = NftTest.newKey();
        String sellerAddr = ZxlSDKUtil.pubKey2Address(seller.getPubKey());
        String seriesId = NftTest.claim(seller, "出售系列", 1).getSeriesId();
        String nftId = NftTest.publish(seller, seriesId, "hash", 1, 1).getNftIdBegin();
        CreatePriAndPubKeyResp buyer = NftTest.newKey();
        String buyerAddr = ZxlSDKUtil.pubKey2Address(buyer.getPubKey());

        // only the owner may put it on sale
        String notOwner = new StatusUpdate(buyer.getPubKey(), nftId, 1, 10, operateId()).updateStatus(buyer.getPriKey());
        assertEquals(8, new QueryStatusUpdateResult(notOwner).query().getTaskStatus());
        // Puts the NFT on sale at price 10, which the next step raises to 40.
        String onSale = new StatusUpdate(seller.getPubKey(), nftId, 1, 10, operateId()).updateStatus(seller.getPriKey());
        assertEquals(7, new QueryStatusUpdateResult(onSale).query().getTaskStatus());
        String priced = new PriceUpdate(seller.getPubKey(), nftId, 40, operateId()).updatePrice(seller.getPriKey());
        assertEquals(7, new QueryPriceUpdateResult(priced).query().getTaskStatus());

        apply(buyerAddr, 30);
        // 40 is more than the buyer holds, 10 is below the new price
        assertEquals(8, buy(buyer, nftId, 40, sellerAddr));
        assertEquals(8, buy(buyer, nftId, 10, sellerAddr));
        // Another 20 brings the buyer to 50, enough for the price of 40.
        apply(buyerAddr, 20);
        String taskId = new Buy(nftId, 40, buyer.getPubKey(), sellerAddr, 1, operateId()).buy(buyer.getPriKey());
        BuyResult bought = new QueryBuyResult(taskId).query();
        // A successful purchase also reports the id of its payment task.
        assertEquals(7, bought.getTaskStatus());
        assertNotNull(bought.getPayTaskId());

        NftInfo info = new QueryInfo(nftId).query();
        assertEquals(buyerAddr, info.getOwnerAddr());
        // After the sale the NFT is off sale (0), and its sell count is 1.
        assertEquals(0, info.getSellStatus());
        assertEquals(1, info.getSellCount());
        // 50 minus 40 leaves 10 with the buyer, and the seller, who held no points, now has 40.
        assertEquals(10, new Query(buyerAddr).pointQuery());
        assertEquals(40, new Query(sellerAddr).pointQuery());
        // The sale is the NFT's only trade since publishing, so it is entry 0.
        TranInfo sale = new QueryTradeList(nftId, 0, 10).query().getTransList().get(0);
        assertEquals("buy", sale.getTranType());
        assertEquals(sellerAddr, sale.getFromAddr());
        assertEquals(buyerAddr, sale.getToAddr());
    }
}
