package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/**
 * Stand-in for the local wallet helper program at Config.walletSDKHost, which cannot be had here.
 * Every path takes a JSON body and answers JSON with an "err" field: "" on success, else the
 * reason (bad key, bad mnemonic, missing field). Uploads are kept by the platform stand-in, which
 * issued their credentials and serves them under /cos/.
 */
public class WalletStandIn {
    final PlatformStandIn platform;

    public WalletStandIn(PlatformStandIn platform) {
        this.platform = platform;
    }

    public JSONObject answer(String path, JSONObject in) {
        JSONObject out = new JSONObject();
        try {
            switch (path) {
                case "/createMnemonic":
                    out.put("mnemonic", StubCrypto.createMnemonic());
                    break;
                case "/deriveKeyPair":
                    String priKey = StubCrypto.deriveKey(need(in, "mnemonic"), Integer.parseInt(need(in, "index")));
                    out.put("priKey", priKey);
                    out.put("pubKey", StubCrypto.pubKeyOf(priKey));
                    break;
                case "/priKey2PubKey":
                    out.put("pub", StubCrypto.pubKeyOf(need(in, "pri")));
                    break;
                case "/pubKey2Address":
                    out.put("address", StubCrypto.address(need(in, "pubKey")));
                    break;
                case "/priKey2Address":
                    out.put("address", StubCrypto.address(StubCrypto.pubKeyOf(need(in, "priKey"))));
                    break;
                case "/signByPriKey":
                    out.put("signedData", StubCrypto.sign(need(in, "priKey"), need(in, "data")));
                    break;
                case "/verifyByPubKey":
                    boolean valid = StubCrypto.verify(need(in, "pubKey"), need(in, "data"), need(in, "signedData"));
                    out.put("isValid", String.valueOf(valid));
                    break;
                case "/sm3Hash":
                    out.put("digest", StubCrypto.sm3(Base64.getDecoder().decode(need(in, "data"))));
                    break;
                case "/generateApiSign":
                    String time = String.valueOf(System.currentTimeMillis() / 1000);
                    String nonce = String.valueOf(StubCrypto.RANDOM.nextInt(Integer.MAX_VALUE));
                    JSONObject signData = new JSONObject();
                    signData.put("Signature", StubCrypto.apiSignature(need(in, "secretId"), need(in, "secretKey"), time, nonce));
                    signData.put("SignatureTime", time);
                    signData.put("Nonce", nonce);
                    out.put("signData", signData);
                    break;
                case "/uploadToCos":
                    byte[] file;
                    try {
                        file = Files.readAllBytes(Paths.get(need(in, "filePath")));
                    } catch (IOException e) {
                        throw new IllegalArgumentException("cannot read " + in.getString("filePath"));
                    }
                    platform.upload(need(in, "cosPath"), need(in, "tempSecretId"), need(in, "tempSecretKey"), need(in, "sessionToken"), file);
                    break;
                default:
                    out.put("err", "unknown path " + path);
                    return out;
            }
            out.put("err", "");
        } catch (IllegalArgumentException e) {
            out.clear();
            out.put("err", e.getMessage());
        }
        return out;
    }

    /** The named field as text; a missing one is refused. */
    static String need(JSONObject in, String field) {
        String value = in.getString(field);
        if (value == null) {
            throw new IllegalArgumentException("missing field " + field);
        }
        return value;
    }
}
