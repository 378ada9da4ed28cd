/*
 * Shared helpers for JSON conversion, reading file bytes from disk or over HTTP, ID-number
 * validation, timeout checks, and building the underscore-joined string that RegisterPerson signs.
 * getHash combines the file readers with the SDK hash call.
 */
package util;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class Tools {
    /**
     * Round-trips through a JSON string, so the result holds what fastjson serializes from obj
     * rather than obj itself.
     */
    public static JSONObject getJson(Object obj) {
        return JSONObject.parseObject(JSONObject.toJSONString(obj));
    }
    /**
     * A JSONObject is used as is and a String is parsed. Any other input is serialized first, so
     * both JSON text and beans can be mapped to clazz.
     */
    public static <T> T toJavaClass(Object input, Class<T> clazz) {
        JSONObject jsonObject;

        // 检查输入是否为JSONObject或String类型，以避免不必要的转换
        if (input instanceof JSONObject) {
            jsonObject = (JSONObject) input;
        } else if (input instanceof String) {
            jsonObject = JSONObject.parseObject((String) input);
        } else {
            // 对于其他类型，使用toJSONString转换
            jsonObject = JSONObject.parseObject(JSONObject.toJSONString(input));
        }

        // 将JSONObject转换为指定的Java对象
        return JSONObject.toJavaObject(jsonObject, clazz);
    }

    public static String getHash(String fileUrl) throws Exception {
        // 读取文件
            byte[] bytesByFile = getFiles(fileUrl);
            // 获取文件Hash
            return ZxlSDKUtil.sm3Hash(bytesByFile);
    }

    /**
     * Returns true or throws; it never returns false. The limit is exclusive: with a timeout of
     * 10000, an elapsed 10000 ms still passes and 10001 ms throws.
     */
    public static Boolean checkTimeout(long timeBegin, long timeout) throws TimeoutException {
        // 校验超时
        if (System.currentTimeMillis()-timeBegin > timeout) {
            throw new  TimeoutException("zxchain time out");
        }
        return true;
    }

    /**
     * A pattern check comes first, then the 18-character checksum. Each of the first 17 digits is
     * multiplied by its weight, the products are summed, and the sum modulo 11 indexes validValue.
     * For example, a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X. A
     * null argument throws NullPointerException from matches.
     */
    public static boolean checkIdCard(String idCardNumber) {
        // 加权因子
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

        // 校验位字符数组
        byte[] validValue = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        // 校验长度并进行简单格式检查
        // ^[1-9]\d{5}：前六位为行政区划码，不能以0开头
        // (18|19|20)\d{2}：年份，支持18XX、19XX和20XX格式
        // (0[1-9]|1[0-2])：月份，支持01至12
        // (0[1-9]|[12][0-9]|3[01])：日期，支持01至31
        // \d{3}：顺序编码，三位数字
        // ([0-9Xx])：校验码，可以是数字或大小写字母X
        boolean matches = idCardNumber.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])\\d{3}([0-9Xx])$");
        if (!matches) {
            return false;
        }

        // 转换为大写，便于处理校验码为X的情况
        String upCard = idCardNumber.toUpperCase(Locale.ROOT);

        // 转换为字节数组
        byte[] cardBytes = upCard.getBytes(StandardCharsets.UTF_8);
        // The pattern admits only ASCII, so each character is one byte. cardBytes therefore has
        // exactly 18 entries, which makes index 17 the check character.
        int nSum = 0;
        // 前17位各自乘以加权因子后求和
        for (int i = 0; i < cardBytes.length - 1; i++) {
            nSum += (cardBytes[i] - '0') * weight[i];
        }

        // 计算模以11的余数，并得到校验位
        // 如果得到的位为X，则应看作10处理
        // 最终对比得到的校验位与身份证号码的最后一位是否相同
        return validValue[nSum % 11] == cardBytes[17];
    }

    /**
     * Any string starting with http, including https URLs, goes to the network reader. Everything
     * else is treated as a local path.
     */
    public static byte[] getFiles(String  fileUrl) throws IOException {
        // 读取网络文件或本地文件
        if (fileUrl.startsWith("http")) {
            return getNetworkFiles(fileUrl);
        } else {
            return getLocalFiles(fileUrl);
        }
    }

    public static byte[] getLocalFiles(String pathStr) throws IOException {
        // 读取文件
        File file = new File(pathStr);
        if (!file.exists()) {
            throw new FileNotFoundException("File not found: " + pathStr);
        }
        try(FileInputStream inputStream = new FileInputStream(file)){
            try(ByteArrayOutputStream os = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int numRead;
                while ((numRead = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, numRead);
                }
                return os.toByteArray();
            }
        }
    }

    /**
     * Only a connect timeout of 4000 ms is set. Reading the content length opens the connection.
     * An unknown length of -1 gives an 8192-byte buffer and an output stream of initial size 0. A
     * length of 3000 gives a 3000-byte buffer and capacity.
     */
    public static byte[] getNetworkFiles(String fileUrl) throws IOException {
        if (StringUtils.isEmpty(fileUrl)) {
            throw new IllegalArgumentException("fileUrl cannot be null or empty");
        }
        URL url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestMethod("GET");
        // 设置连接超时
        conn.setConnectTimeout(4000);

        // 获取文件的大小，未知时为-1
        long contentLength = conn.getContentLengthLong();

        // 缓冲区大小取文件大小与8192中的较小者，文件大小未知或为0时取8192
        int bufferSize = contentLength > 0 ? (int) Math.min(contentLength, 8192) : 8192;

        // 检查contentLength是否太大，如果太大，则抛出异常
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException("Content length exceeds the maximum supported size");
        }

        // 获取输入流并读取文件
        try (InputStream inputStream = conn.getInputStream();
             ByteArrayOutputStream os = new ByteArrayOutputStream((int) Math.max(0, Math.min(contentLength, Integer.MAX_VALUE)))) {
            byte[] buffer = new byte[bufferSize];
            int numRead;
            while ((numRead = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, numRead);
            }
            return os.toByteArray();
        }
    }

    /**
     * Null arguments become empty strings, so ("a", null, 3) gives "a__3". Calling it with no
     * arguments gives an empty string.
     */
    public static String getSignData(Object... args){
        return Arrays.stream(args).map(o -> o!=null?o.toString():"").collect(Collectors.joining("_"));
    }

}
