/*
 * Client for a wallet SDK service at Config.walletSDKHost. Every method posts a JSON body to one
 * path with no headers and reads a JSON reply. When the reply's err field is non-blank, the method
 * throws ZXChainSDKException naming itself; otherwise it returns a field of the reply or, for
 * uploadToCos, nothing. generateApiSign produces the header set that platform API calls send.
 * uploadToCos first stages a remote file locally when the path is not an existing file.
 */
package util;

import com.alibaba.fastjson.JSONObject;

import config.Config;

import exception.ZXChainSDKException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

import util.model.CreatePriAndPubKeyResp;

public class ZxlSDKUtil {
    /**
     * 生成接口签名
     */
    public static JSONObject generateApiSign() throws Exception {
        JSONObject param = new JSONObject();
        param.put("secretId", Config.secretId);
        param.put("secretKey", Config.secretKey);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/generateApiSign", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        // The reply must contain an err key, even an empty one, because toString is called on its
        // value. The same holds for every method here that reads err this way.
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("generateApiSign调用失败：" + err);
        }
        // signData arrives as a JSON string and is parsed into the header map. The key
        // SignatureTime is renamed to Signature-Time; if that key is missing, the new key gets a
        // null value. Secret-Id and a fresh UUID Cloud-Trace-Id are then added, so each call
        // yields a new trace ID, which is also printed.
        JSONObject header = JSONObject.parseObject(response.get("signData").toString());
        header.put("Signature-Time", header.remove("SignatureTime"));
        header.put("Secret-Id", Config.secretId);
        // 为请求生成随机的追踪ID
        String traceId = UUID.randomUUID().toString();
        header.put("Cloud-Trace-Id", traceId);
        System.out.println("Cloud-Trace-Id:" + traceId);
        return header;
    }

    /**
     * 创建助记词
     */
    public static String createMnemonic() throws Exception {
        // Sends a POST with no body, since the parameters are null.
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/createMnemonic", null, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("createMnemonic调用失败：" + err);
        }
        return response.get("mnemonic").toString();
    }

    /**
     * 通过助记词及索引生成密钥对
     */
    public static CreatePriAndPubKeyResp deriveKeyPair(String mnemonic, int index) throws Exception {
        JSONObject param = new JSONObject();
        param.put("mnemonic", mnemonic);
        param.put("index", index);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/deriveKeyPair", param, null);
        // Unlike the other methods, this maps the whole reply into CreatePriAndPubKeyResp. A
        // missing err field therefore reads as null and counts as success.
        CreatePriAndPubKeyResp resp = Tools.toJavaClass(responseStr, CreatePriAndPubKeyResp.class);
        if (StringUtils.isNotBlank(resp.getErr())) {
            throw new ZXChainSDKException("deriveKeyPair调用失败：" + resp.getErr());
        }
        return resp;
    }

    /**
     * 解析私钥获取公钥
     */
    public static String priKey2PubKey(String priKey) throws Exception {
        JSONObject param = new JSONObject();
        param.put("pri", priKey);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/priKey2PubKey", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("priKey2PubKey调用失败：" + err);
        }
        return response.get("pub").toString();
    }

    /**
     * 公钥转换为地址
     */
    public static String pubKey2Address(String pubKey) throws Exception {
        JSONObject param = new JSONObject();
        param.put("pubKey", pubKey);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/pubKey2Address", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("pubKey2Address调用失败：" + err);
        }
        return response.get("address").toString();
    }

    /**
     * 私钥转换为地址
     */
    public static String priKey2Address(String priKey) throws Exception {
        JSONObject param = new JSONObject();
        param.put("priKey", priKey);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/priKey2Address", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("priKey2Address调用失败：" + err);
        }
        return response.get("address").toString();
    }

    /**
     * 请求端签名（通过私钥）
     */
    public static String signByPriKey(String priKey, String data) throws Exception {
        JSONObject param = new JSONObject();
        // RegisterPerson passes the platform private key and the joined name_mobile_idCard string
        // here. The signedData text from the reply is returned unchanged.
        param.put("priKey", priKey);
        param.put("data", data);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/signByPriKey", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("signByPriKey调用失败：" + err);
        }
        return response.get("signedData").toString();
    }

    /**
     * 服务端验证（通过公钥）
     */
    public static boolean verifyByPubKey(String pubKey, String signedData, String data) throws Exception {
        JSONObject param = new JSONObject();
        param.put("pubKey", pubKey);
        param.put("data", data);
        param.put("signedData", signedData);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/verifyByPubKey", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("verifyByPubKey调用失败：" + err);
        }
        // Only the exact, case-sensitive string true in isValid counts as valid, and any other
        // value returns false. A service error throws instead of returning false.
        return 0 == StringUtils.compare("true", response.get("isValid").toString());
    }

    /**
     * 计算哈希
     */
    public static String sm3Hash(String data) throws Exception {
        JSONObject param = new JSONObject();
        // The text is encoded as UTF-8 and then as Base64, matching the byte[] overload, so "abc"
        // is sent as YWJj.
        String req = Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
        param.put("data", req);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/sm3Hash", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("sm3Hash调用失败：" + err);
        }
        return response.get("digest").toString();
    }

    /**
     * 计算哈希
     */
    public static String sm3Hash(byte[] data) throws Exception {
        JSONObject param = new JSONObject();
        // Bytes are Base64-encoded for the JSON body. getHash feeds file contents through here,
        // and the digest text is returned exactly as the service gives it.
        String req = Base64.getEncoder().encodeToString(data);
        param.put("data", req);
        String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/sm3Hash", param, null);
        JSONObject response = JSONObject.parseObject(responseStr);
        String err = response.get("err").toString();
        if (StringUtils.isNotBlank(err)) {
            throw new ZXChainSDKException("sm3Hash调用失败：" + err);
        }
        return response.get("digest").toString();
    }

    /**
     * 上传文件存证
     */
    public static void uploadToCos(String cosPath, String tempSecretId, String tempSecretKey, String sessionToken, String filePath) throws Exception {
        // Set only when a remote file is downloaded. The finally block tests it to decide whether
        // a temporary file must be removed.
        Path tempFilePath = null;
        try {
            File file = new File(filePath);
            String path;
            // A path that is not an existing local file is treated as a URL and downloaded with
            // getNetworkFiles. Its bytes are written to a temporary file in the working directory,
            // and the service receives that file's absolute path.
            if (!file.exists()) {
                byte[] bytesFile = Tools.getNetworkFiles(filePath);
                int extensionIndex = filePath.lastIndexOf(".");
                String extension = (extensionIndex > filePath.lastIndexOf("/")) ? filePath.substring(extensionIndex + 1).toLowerCase() : "";
                // For example, extension "pdf" gives "temp_file__<uuid>.pdf". With no dot in the
                // last path segment, the name ends in ".".
                String tempFileName = String.format("%s_%s.%s", "temp_file_", UUID.randomUUID(), extension);
                tempFilePath = Paths.get(".", tempFileName);
                Files.write(tempFilePath, bytesFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                path = tempFilePath.toAbsolutePath().toString();
            } else {
                // An existing local path is passed through unchanged, so the service is given a
                // file path rather than file contents.
                path = filePath;
            }

            JSONObject param = new JSONObject();
            param.put("cosPath", cosPath);
            param.put("tempSecretId", tempSecretId);
            param.put("tempSecretKey", tempSecretKey);
            param.put("sessionToken", sessionToken);
            param.put("filePath", path);
            System.out.println(cosPath);
            String responseStr = HttpUtil.postJsonX(Config.walletSDKHost + "/uploadToCos", param, null);
            JSONObject response = JSONObject.parseObject(responseStr);
            String err = response.get("err").toString();
            if (StringUtils.isNotBlank(err)) {
                throw new ZXChainSDKException("uploadToCos调用失败：" + err);
            }
        } finally {
            if (Objects.nonNull(tempFilePath)) {
                // This runs whether the upload succeeded or failed, so the downloaded copy is
                // removed either way, and one that failed to be written is passed over. An existing
                // local file is never deleted, because tempFilePath stays null for it.
                Files.deleteIfExists(tempFilePath);
            }
        }
    }

}
