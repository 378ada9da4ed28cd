/*
 * Holds the process-wide endpoints, signing credentials and platform keys as mutable public static
 * fields, so every reader sees the latest assignment. The tests overwrite baseUrl and
 * walletSDKHost at runtime, and swap secretKey temporarily.
 */
package config;

/**
 * 平台接入配置：由接入平台按开放平台分配的值填写。
 * 默认值指向本机运行的替身程序（见README），密钥对是一对真实的SM2密钥。
 */
public class Config {
    // 开放平台接口地址
    public static String baseUrl = "http://localhost:18889";
    // 本地钱包助手程序地址
    public static String walletSDKHost = "http://localhost:18888";
    // 接口签名用的secretId与secretKey
    public static String secretId = "stand-in-secret-id";
    public static String secretKey = "stand-in-secret-key";
    // 平台唯一标识
    public static String platformIdentification = "stand-in-platform";
    // 平台公钥与私钥（十六进制）
    public static String platformPubKey = "044d7dde7e70ccb24dd2813d7b3622feac918cdf2da62cea8d50a3687994ba859df5239f102eb7590989ad8639cdb330a7741b9cd19b87c0920ddd8efa8cfdb8aa";
    public static String platformPrivateKey = "674b63031aae804d05b86be570003df831bdfcd21aaa28310eac224c59be9624";
}
