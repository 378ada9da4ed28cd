/*
 * Answers signed platform API calls from in-memory state: answer checks the sign headers and any
 * platform key or identification in the body, then sends a path ending in /result to taskResult
 * and every other path to call. Reads reply at once, while a write goes through task, which takes
 * up the operateId, runs its Work immediately and stores the outcome under the call name plus "#"
 * and a new taskId for the matching result call. Calls depend on one another's earlier state:
 * register comes before bind and upload url, a series claim before publish, publish before
 * transfer, sale changes and buy, and point apply before points are spent. upload stores a file
 * only under credentials issued together by user/upload/secret, and cosFile serves it back by
 * path. Refused and IllegalArgumentException become retCode 1, while TaskFailed inside a Work only
 * marks that task failed.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import util.Tools;

/**
 * Stand-in for the platform's open API at Config.baseUrl, which cannot be had here. It knows one
 * registered platform, the one Config describes when it starts. Every /api/v1 call must carry the
 * API sign headers; replies are {retCode, retMsg, data}, and a refusal has a retCode other than 0
 * and says why. Signatures are checked over the same Tools.getSignData strings the library signs.
 * Writes with a task decide their rule at once and keep the outcome for the result call:
 * taskStatus 7 with txHash on success, 8 with taskMsg on failure. State lives in memory; every
 * call runs under this object's lock.
 */
public class PlatformStandIn {
    final String secretId = Config.secretId;
    final String secretKey = Config.secretKey;
    final String platformIdentification = Config.platformIdentification;
    final String platformPubKey = Config.platformPubKey;
    /** Where this stand-in is served, for the material addresses under /cos/. */
    String baseUrl;

    final Set<String> users = new HashSet<>();
    final Set<String> boundAddresses = new HashSet<>();
    final Map<Integer, byte[]> licenses = new HashMap<>();
    final Map<String, JSONObject> uploadGrants = new HashMap<>();
    final Map<String, byte[]> cosFiles = new HashMap<>();
    final Set<String> operateIds = new HashSet<>();
    final Map<String, JSONObject> tasks = new HashMap<>();
    final Map<String, JSONObject> series = new LinkedHashMap<>();
    final Map<String, JSONObject> nfts = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> trades = new HashMap<>();
    final Map<String, Long> points = new HashMap<>();

    /** A refusal: the call answers retCode 1 with this message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** A business rule that failed: the task ends with taskStatus 8 and this message. */
    static class TaskFailed extends RuntimeException {
        TaskFailed(String message) {
            super(message);
        }
    }

    /** The work of a task, run once when it is submitted; its answer joins the task's result. */
    interface Work {
        JSONObject run(String txHash, long chainTimestamp);
    }

    public synchronized JSONObject answer(String path, Function<String, String> header, JSONObject in) {
        JSONObject reply = new JSONObject();
        try {
            checkApiSign(header);
            if (in.containsKey("platformPubKey") && !platformPubKey.equals(in.getString("platformPubKey"))) {
                throw new Refused("platformPubKey is not the registered platform's");
            }
            if (in.containsKey("platformIdentification") && !platformIdentification.equals(in.getString("platformIdentification"))) {
                throw new Refused("platformIdentification is not the registered platform's");
            }
            String call = path.substring("/api/v1/".length());
            reply.put("data", call.endsWith("/result") ? taskResult(call.substring(0, call.length() - 7), in) : call(call, in));
            reply.put("retCode", 0);
            reply.put("retMsg", "ok");
        } catch (Refused | IllegalArgumentException e) {
            reply.put("retCode", 1);
            reply.put("retMsg", e.getMessage());
        }
        return reply;
    }

    void checkApiSign(Function<String, String> header) {
        String signature = header.apply("Signature");
        String time = header.apply("Signature-Time");
        String nonce = header.apply("Nonce");
        if (signature == null || time == null || nonce == null) {
            throw new Refused("missing API sign headers");
        }
        if (!secretId.equals(header.apply("Secret-Id"))) {
            throw new Refused("unknown Secret-Id");
        }
        if (!StubCrypto.apiSignature(secretId, secretKey, time, nonce).equals(signature)) {
            throw new Refused("bad API signature");
        }
    }

    JSONObject call(String call, JSONObject in) {
        switch (call) {
            case "user/register/person_platform/down_grade": {
                need(in, "personName", "idCard", "platformSignData");
                platformSigned(in.getString("platformSignData"), Tools.getSignData(in.get("personName"), in.get("mobile"), in.get("idCard")));
                return register(in.getString("idCard"));
            }
            case "user/business_license/upload_platform": {
                need(in, "platformIdentification", "platformSignData");
                platformSigned(in.getString("platformSignData"), platformIdentification);
                if (!(in.get("file") instanceof byte[])) {
                    throw new Refused("missing field file");
                }
                int id = licenses.size() + 1;
                licenses.put(id, (byte[]) in.get("file"));
                return data("id", id);
            }
            case "user/register/company_platform/down_grade": {
                need(in, "epName", "creditCode", "busiLicenseId", "platformSignData");
                platformSigned(in.getString("platformSignData"), Tools.getSignData(in.get("epName"), in.get("creditCode"),
                        in.get("representativeName"), in.get("contact"), in.get("mobile"), in.get("idcard")));
                if (!licenses.containsKey(in.getInteger("busiLicenseId"))) {
                    throw new Refused("unknown busiLicenseId " + in.get("busiLicenseId"));
                }
                return register(in.getString("creditCode"));
            }
            case "user/identity/bind/submit_by_trusted_platform": {
                need(in, "userIdentification", "userPubKey", "userSignData", "platformSignData");
                String user = registered(in.getString("userIdentification"));
                signed(in.getString("userPubKey"), in.getString("userSignData"), user);
                platformSigned(in.getString("platformSignData"), in.getString("userSignData"));
                String address = StubCrypto.address(in.getString("userPubKey"));
                boundAddresses.add(address);
                return data("address", address);
            }
            case "user/identity/bind/query": {
                need(in, "addressList");
                Object addresses = in.get("addressList");
                JSONArray list = new JSONArray();
                for (Object address : addresses instanceof List ? (List<?>) addresses : List.of(addresses)) {
                    JSONObject status = data("address", address);
                    status.put("status", boundAddresses.contains(address) ? 2 : 3);
                    list.add(status);
                }
                return data("list", list);
            }
            case "user/upload/secret": {
                need(in, "seriesName", "timestamp", "pubKey", "pubSignedData", "userPubKey", "userSignedData");
                if (!platformPubKey.equals(in.getString("pubKey"))) {
                    throw new Refused("pubKey is not the registered platform's");
                }
                signed(in.getString("userPubKey"), in.getString("userSignedData"), Tools.getSignData(in.get("timestamp"), in.get("seriesName")));
                platformSigned(in.getString("pubSignedData"), Tools.getSignData(in.get("timestamp"), in.get("seriesName"), in.get("userPubKey")));
                JSONObject grant = data("tempSecretId", UUID.randomUUID().toString());
                grant.put("tempSecretKey", StubCrypto.randomHex());
                grant.put("sessionToken", StubCrypto.randomHex());
                grant.put("uploadAddress", platformIdentification + "/" + in.getString("seriesName") + "/");
                uploadGrants.put(grant.getString("tempSecretId"), grant);
                return grant;
            }
            case "user/upload/url": {
                need(in, "seriesName", "platformIdentification", "userIdentification");
                registered(in.getString("userIdentification"));
                return data("materialAddress", baseUrl + "/cos/" + platformIdentification + "/" + in.getString("seriesName") + "/");
            }
            case "nft/series/claim": {
                need(in, "pubKey", "seriesName", "totalCount", "signature", "platformSignature");
                signedBoth(in, "pubKey", Tools.getSignData(in.get("platformPubKey"), in.get("pubKey"), "series_claim", in.get("seriesName"),
                        in.get("totalCount"), in.get("coverUrl"), in.get("desc"), 0, in.get("seriesBeginFromZero"), in.get("operateId")));
                String creator = StubCrypto.address(in.getString("pubKey"));
                return task(call, in, (txHash, now) -> {
                    String seriesId = creator.toLowerCase() + "_" + StubCrypto.sm3(in.getString("seriesName"));
                    if (series.containsKey(seriesId)) {
                        throw new TaskFailed("the signer already has a series named " + in.getString("seriesName"));
                    }
                    JSONObject info = data("seriesId", seriesId);
                    info.put("name", in.getString("seriesName"));
                    info.put("creatorAddr", creator);
                    info.put("totalCount", in.getLongValue("totalCount"));
                    info.put("seriesBeginFromZero", in.getBooleanValue("seriesBeginFromZero"));
                    info.put("crtCount", 0L);
                    info.put("coverUrl", in.getString("coverUrl"));
                    info.put("desc", in.getString("desc"));
                    info.put("createTimeStamp", now);
                    series.put(seriesId, info);
                    return data("seriesId", seriesId);
                });
            }
            case "nft/series": {
                need(in, "seriesId");
                JSONObject info = series.get(in.getString("seriesId"));
                if (info == null) {
                    throw new Refused("unknown seriesId " + in.getString("seriesId"));
                }
                return data("seriesInfo", info);
            }
            case "nft/series/list": {
                need(in, "addr");
                JSONArray list = new JSONArray();
                series.values().stream().filter(info -> info.getString("creatorAddr").equals(in.getString("addr"))).forEach(list::add);
                return data("seriesList", list);
            }
            case "nft/publish": {
                need(in, "pubKey", "seriesId", "publishCount", "signature", "platformSignature");
                signedBoth(in, "pubKey", Tools.getSignData(in.get("platformPubKey"), in.get("pubKey"), "publish_nft", in.get("author"),
                        in.get("name"), in.get("url"), in.get("displayUrl"), in.get("hash"), in.get("desc"), in.get("flag"),
                        in.get("publishCount"), in.get("seriesId"), in.get("seriesBeginIndex"), in.get("sellStatus"),
                        in.get("sellCount"), in.get("metaData"), in.get("operateId")));
                String publisher = StubCrypto.address(in.getString("pubKey"));
                return task(call, in, (txHash, now) -> publish(in, publisher, txHash, now));
            }
            case "nft/info": {
                need(in, "nftId");
                JSONObject nft = nfts.get(in.getString("nftId"));
                if (nft == null) {
                    throw new Refused("unknown nftId " + in.getString("nftId"));
                }
                return nft;
            }
            case "nft/address/list": {
                need(in, "addr");
                List<JSONObject> owned = new ArrayList<>();
                for (JSONObject nft : nfts.values()) {
                    if (nft.getString("ownerAddr").equals(in.getString("addr"))
                            && (in.get("seriesId") == null || nft.getString("seriesId").equals(in.getString("seriesId")))) {
                        owned.add(nft);
                    }
                }
                return data("nftList", page(owned, in));
            }
            case "nft/trade/list": {
                need(in, "nftId");
                List<JSONObject> list = trades.get(in.getString("nftId"));
                if (list == null) {
                    throw new Refused("unknown nftId " + in.getString("nftId"));
                }
                JSONObject data = data("total", list.size());
                data.put("transList", page(list, in));
                return data;
            }
            case "nft/transfer": {
                need(in, "pubKey", "receiverAddr", "nftId", "signature");
                signed(in.getString("pubKey"), in.getString("signature"), Tools.getSignData(in.get("pubKey"), in.get("receiverAddr"),
                        "nft_transfer", in.get("nftId"), in.get("operateId")));
                String owner = StubCrypto.address(in.getString("pubKey"));
                return task(call, in, (txHash, now) -> {
                    move(owned(in.getString("nftId"), owner), in.getString("receiverAddr"), "transfer", txHash, now);
                    return new JSONObject();
                });
            }
            case "nft/point/apply": {
                need(in, "applyerAddr", "count", "platformSignature");
                platformSigned(in.getString("platformSignature"), Tools.getSignData(in.get("platformPubKey"), in.get("applyerAddr"),
                        "apply_point", in.get("count"), in.get("operateId")));
                return task(call, in, (txHash, now) -> {
                    points.merge(in.getString("applyerAddr"), in.getLongValue("count"), Long::sum);
                    return new JSONObject();
                });
            }
            case "nft/point/destroy": {
                // the body names no public key for the owner's signature, so only the platform's is checked
                need(in, "addr", "count", "platformSignature");
                platformSigned(in.getString("platformSignature"), Tools.getSignData(in.get("platformPubKey"), in.get("addr"),
                        "destroy_point", in.get("count"), in.get("operateId")));
                return task(call, in, (txHash, now) -> {
                    pay(in.getString("addr"), null, in.getLongValue("count"));
                    return new JSONObject();
                });
            }
            case "nft/point/transfer": {
                need(in, "fromPubKey", "toAddr", "count", "signature", "platformSignature");
                signedBoth(in, "fromPubKey", Tools.getSignData(in.get("platformPubKey"), in.get("fromPubKey"), in.get("toAddr"),
                        "transfer_point", in.get("count"), in.get("operateId")));
                String from = StubCrypto.address(in.getString("fromPubKey"));
                return task(call, in, (txHash, now) -> {
                    pay(from, in.getString("toAddr"), in.getLongValue("count"));
                    return new JSONObject();
                });
            }
            case "nft/point/query": {
                need(in, "addr");
                return data("count", points.getOrDefault(in.getString("addr"), 0L));
            }
            case "nft/status/update": {
                need(in, "operatorPubKey", "nftId", "transStatus", "signature", "platformSignature");
                signedBoth(in, "operatorPubKey", Tools.getSignData(in.get("platformPubKey"), in.get("operatorPubKey"), "nft_update_sell",
                        in.get("nftId"), in.get("transStatus"), in.get("transPrice"), in.get("operateId")));
                String owner = StubCrypto.address(in.getString("operatorPubKey"));
                return task(call, in, (txHash, now) -> {
                    JSONObject nft = owned(in.getString("nftId"), owner);
                    nft.put("sellStatus", in.getIntValue("transStatus"));
                    nft.put("price", in.getIntValue("transPrice"));
                    return new JSONObject();
                });
            }
            case "nft/price/update": {
                need(in, "operatorPubKey", "nftId", "transPrice", "signature", "platformSignature");
                signedBoth(in, "operatorPubKey", Tools.getSignData(in.get("platformPubKey"), in.get("operatorPubKey"), "nft_update_sell",
                        in.get("nftId"), in.get("transPrice"), in.get("operateId")));
                String owner = StubCrypto.address(in.getString("operatorPubKey"));
                return task(call, in, (txHash, now) -> {
                    JSONObject nft = onSale(owned(in.getString("nftId"), owner));
                    nft.put("price", in.getIntValue("transPrice"));
                    return new JSONObject();
                });
            }
            case "nft/buy": {
                need(in, "nftId", "applyScore", "receiverPubKey", "pointReceiverAddr", "signature");
                signed(in.getString("receiverPubKey"), in.getString("signature"), Tools.getSignData(in.get("platformPubKey"),
                        in.get("receiverPubKey"), in.get("pointReceiverAddr"), in.get("applyScore"), "buy_nft", in.get("nftId"),
                        in.get("offerCount"), in.get("operateId")));
                String buyer = StubCrypto.address(in.getString("receiverPubKey"));
                return task(call, in, (txHash, now) -> buy(in, buyer, txHash, now));
            }
            default:
                throw new Refused("unknown call " + call);
        }
    }

    /**
     * The buyer pays applyScore points to pointReceiverAddr and owns the NFT, which leaves sale;
     * the task fails unless it is on sale, applyScore reaches its price and the buyer holds it.
     * The payment is kept as a point transfer task of its own.
     */
    JSONObject buy(JSONObject in, String buyer, String txHash, long now) {
        JSONObject nft = nfts.get(in.getString("nftId"));
        if (nft == null) {
            throw new TaskFailed("unknown nftId " + in.getString("nftId"));
        }
        onSale(nft);
        if (in.getLongValue("applyScore") < nft.getLongValue("price")) {
            throw new TaskFailed("applyScore " + in.get("applyScore") + " is below the price " + nft.get("price"));
        }
        pay(buyer, in.getString("pointReceiverAddr"), in.getLongValue("applyScore"));
        move(nft, buyer, "buy", txHash, now);
        nft.put("sellStatus", 0);
        nft.put("sellCount", nft.getLongValue("sellCount") + 1);
        String payTaskId = UUID.randomUUID().toString();
        tasks.put("nft/point/transfer#" + payTaskId, succeeded(txHash, now));
        return data("payTaskId", payTaskId);
    }

    JSONObject onSale(JSONObject nft) {
        if (nft.getIntValue("sellStatus") != 1) {
            throw new TaskFailed(nft.getString("nftId") + " is not on sale");
        }
        return nft;
    }

    /** Moves count points from one address to another, or destroys them when to is null. */
    void pay(String from, String to, long count) {
        long balance = points.getOrDefault(from, 0L);
        if (balance < count) {
            throw new TaskFailed(from + " holds " + balance + " points, less than " + count);
        }
        points.put(from, balance - count);
        if (to != null) {
            points.merge(to, count, Long::sum);
        }
    }

    /**
     * Makes publishCount NFTs owned by the publisher, unless the series is unknown or not the
     * publisher's, or an index from seriesBeginIndex on lies outside its range or is published.
     */
    JSONObject publish(JSONObject in, String publisher, String txHash, long now) {
        JSONObject info = series.get(in.getString("seriesId"));
        if (info == null) {
            throw new TaskFailed("unknown seriesId " + in.getString("seriesId"));
        }
        if (!info.getString("creatorAddr").equals(publisher)) {
            throw new TaskFailed("the series is not the signer's");
        }
        long first = info.getBooleanValue("seriesBeginFromZero") ? 0 : 1;
        long last = first + info.getLongValue("totalCount") - 1;
        long begin = in.getLongValue("seriesBeginIndex");
        long count = in.getLongValue("publishCount");
        String prefix = StubCrypto.sm3(info.getString("seriesId")) + "_";
        for (long index = begin; index < begin + count; index++) {
            if (index < first || index > last) {
                throw new TaskFailed("index " + index + " is outside the series range " + first + ".." + last);
            }
            if (nfts.containsKey(prefix + index)) {
                throw new TaskFailed("index " + index + " is already published");
            }
        }
        for (long index = begin; index < begin + count; index++) {
            JSONObject nft = data("nftId", prefix + index);
            for (String field : new String[] {"author", "name", "url", "displayUrl", "hash", "desc", "flag", "metaData", "sellStatus", "sellCount"}) {
                nft.put(field, in.get(field));
            }
            nft.put("ownerAddr", publisher);
            nft.put("ownerGainedTime", now);
            nft.put("seriesName", info.getString("name"));
            nft.put("seriesId", info.getString("seriesId"));
            nft.put("seriesTotalNum", info.getLongValue("totalCount"));
            nft.put("publisherAddr", publisher);
            nft.put("publishPlatformAddr", StubCrypto.address(platformPubKey));
            nft.put("seriesIndexId", String.valueOf(index));
            nft.put("publishTxHash", txHash);
            nft.put("price", 0);
            nfts.put(prefix + index, nft);
            trades.put(prefix + index, new ArrayList<>());
        }
        info.put("crtCount", info.getLongValue("crtCount") + count);
        return data("nftIdBegin", prefix + begin);
    }

    /** The NFT, which the task fails unless owner holds. */
    JSONObject owned(String nftId, String owner) {
        JSONObject nft = nfts.get(nftId);
        if (nft == null) {
            throw new TaskFailed("unknown nftId " + nftId);
        }
        if (!nft.getString("ownerAddr").equals(owner)) {
            throw new TaskFailed("the signer does not own " + nftId);
        }
        return nft;
    }

    /** Gives the NFT to a new owner and records the trade. */
    void move(JSONObject nft, String toAddr, String tranType, String txHash, long now) {
        JSONObject trade = data("fromAddr", nft.getString("ownerAddr"));
        trade.put("toAddr", toAddr);
        trade.put("tranType", tranType);
        trade.put("txHash", txHash);
        trade.put("tranTime", now);
        trades.get(nft.getString("nftId")).add(trade);
        nft.put("ownerAddr", toAddr);
        nft.put("ownerGainedTime", now);
    }

    /** The offset and limit of the call applied to a list. */
    static List<JSONObject> page(List<JSONObject> list, JSONObject in) {
        return list.stream().skip(in.getLongValue("offset")).limit(in.getLongValue("limit")).toList();
    }

    /** Stores an upload of the wallet helper's /uploadToCos, under a grant of user/upload/secret. */
    public synchronized void upload(String cosPath, String tempSecretId, String tempSecretKey, String sessionToken, byte[] file) {
        JSONObject grant = uploadGrants.get(tempSecretId);
        if (grant == null || !grant.getString("tempSecretKey").equals(tempSecretKey) || !grant.getString("sessionToken").equals(sessionToken)) {
            throw new IllegalArgumentException("credentials were not issued together");
        }
        if (!cosPath.startsWith(grant.getString("uploadAddress"))) {
            throw new IllegalArgumentException("cosPath is outside " + grant.getString("uploadAddress"));
        }
        cosFiles.put(cosPath, file);
    }

    public synchronized byte[] cosFile(String cosPath) {
        return cosFiles.get(cosPath);
    }

    JSONObject register(String identity) {
        String user = StubCrypto.sm3(identity);
        users.add(user);
        return data("userIdentification", user);
    }

    String registered(String user) {
        if (!users.contains(user)) {
            throw new Refused("unknown userIdentification " + user);
        }
        return user;
    }

    /** Refuses the call unless every named field is there. */
    static void need(JSONObject in, String... fields) {
        for (String field : fields) {
            if (in.get(field) == null || "".equals(in.get(field))) {
                throw new Refused("missing field " + field);
            }
        }
    }

    static void signed(String pubKey, String signature, String signData) {
        if (!StubCrypto.verify(pubKey, signData, signature)) {
            throw new Refused("bad signature");
        }
    }

    /** The user signature, with the key the named field holds, and the platform signature. */
    void signedBoth(JSONObject in, String pubKeyField, String signData) {
        signed(in.getString(pubKeyField), in.getString("signature"), signData);
        platformSigned(in.getString("platformSignature"), signData);
    }

    void platformSigned(String signature, String signData) {
        if (!StubCrypto.verify(platformPubKey, signData, signature)) {
            throw new Refused("bad platform signature");
        }
    }

    /** Takes the call's operateId, refusing one already used. */
    void useOperateId(JSONObject in) {
        need(in, "operateId");
        if (!operateIds.add(in.getString("operateId"))) {
            throw new Refused("operateId already used: " + in.getString("operateId"));
        }
    }

    /** Runs the work of a task of this kind now and keeps its outcome for the result call. */
    JSONObject task(String kind, JSONObject in, Work work) {
        useOperateId(in);
        String txHash = StubCrypto.randomHex();
        long now = System.currentTimeMillis() / 1000;
        JSONObject result = new JSONObject();
        try {
            result.putAll(work.run(txHash, now));
            result.putAll(succeeded(txHash, now));
        } catch (TaskFailed e) {
            result.put("taskStatus", 8);
            result.put("taskMsg", e.getMessage());
        }
        String taskId = UUID.randomUUID().toString();
        tasks.put(kind + "#" + taskId, result);
        return data("taskId", taskId);
    }

    /** The result fields of a task that succeeded. */
    static JSONObject succeeded(String txHash, long chainTimestamp) {
        JSONObject result = data("taskStatus", 7);
        result.put("txHash", txHash);
        result.put("chainTimestamp", chainTimestamp);
        return result;
    }

    JSONObject taskResult(String kind, JSONObject in) {
        need(in, "taskId");
        JSONObject result = tasks.get(kind + "#" + in.getString("taskId"));
        if (result == null) {
            throw new Refused("unknown taskId " + in.getString("taskId"));
        }
        return result;
    }

    static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }
}
