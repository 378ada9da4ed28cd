/*
 * Static wrappers over Apache HttpClient for GET, JSON POST and multipart POST calls. Each builder
 * copies the headers JSON into request headers and hands the request to doHttp, which executes it
 * and returns the body text. The api variants and formData also parse that text into a Resp. No
 * state is shared between calls.
 */
package util;

import com.alibaba.fastjson.JSONObject;

import common.Resp;

import exception.HttpException;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    public static Resp apiGetJsonX(String uri, JSONObject parameters, JSONObject headers) throws HttpException, IOException  {
        String resp = getJsonX(uri, parameters, headers);
        return Tools.toJavaClass(resp, Resp.class);
    }

    /**
     * A null paramMap sends the URI unchanged. Keys and values are URL-encoded as UTF-8, so
     * {"a":"x y"} gives uri?a=x+y. Every value must be non-null, because toString is called on it.
     * An empty map still appends a lone '?'.
     */
    public static String getJsonX(String uri, JSONObject paramMap, JSONObject headers) throws IOException {
        String reqURL = uri;
        if (paramMap != null) {
            StringBuilder queryParams = new StringBuilder();

            // 构建查询参数
            for (String key : paramMap.keySet()) {
                if (queryParams.length() > 0) {
                    queryParams.append('&');
                }
                queryParams.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(paramMap.get(key).toString(), "UTF-8"));
            }

            // 拼接URL和查询参数
            reqURL += '?' + queryParams.toString();
        }
        // 创建HTTP GET请求
        HttpGet httpGet = new HttpGet(reqURL);

        // 设置请求头
        if (headers != null) {
            for (String key : headers.keySet()) {
                // setHeader replaces any earlier header with the same name, and each value is read
                // as a string.
                httpGet.setHeader(key, headers.getString(key));
            }
        }

        return doHttp(httpGet);
    }

    public static Resp apiPostJsonX(String uri, JSONObject parameters, JSONObject headers) throws IOException {
        String resp = postJsonX(uri, parameters, headers);
        return Tools.toJavaClass(resp, Resp.class);
    }


    /**
     * With null parameters, the POST is sent with no body at all.
     */
    public static String postJsonX(String uri, JSONObject parameters, JSONObject headers) throws IOException {
       HttpPost httpPost = initPost(uri, headers);

        // 设置 JSON 数据
        if (parameters != null) {
            StringEntity entity = new StringEntity(parameters.toJSONString(), "UTF-8");
            entity.setContentType("application/json;charset=utf-8");
            httpPost.setEntity(entity);
        }
        return doHttp(httpPost);
    }


    public static HttpPost initPost(String uri, JSONObject headers) {
        // 创建HTTP POST请求
        HttpPost httpPost = new HttpPost(uri);

        // 设置请求头
        if (headers != null) {
            for (String key : headers.keySet()) {
                httpPost.setHeader(key, headers.getString(key));
            }
        }
        return httpPost;
    }

    /**
     * A new default client is created and closed for every request, so no connections are reused
     * between calls. Any status other than 200, including other 2xx codes, raises IOException
     * whose text is the response's string form. The body is read inside both try blocks, before
     * the response and client are closed.
     */
    public static String doHttp(HttpRequestBase request) throws IOException {
        // 创建HTTP客户端
        try(CloseableHttpClient httpClient = HttpClients.createDefault()){
            // 发送请求并获取响应
            try(CloseableHttpResponse httpResponse = httpClient.execute(request)){
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                if (statusCode != 200) {
                    throw new IOException("HTTP request failed with msg: " + httpResponse);
                }
                HttpEntity responseEntity = httpResponse.getEntity();

                // 使用EntityUtils将响应内容解析为字符串
                return EntityUtils.toString(responseEntity, "UTF-8");
            }
        }
    }

    /**
     * params must be non-null. Each entry becomes a text/plain UTF-8 part, and the file is added
     * under the part name "file". The reply is parsed into Resp, as in apiPostJsonX.
     */
    public static Resp formData(String url, JSONObject headers, JSONObject params, File file) throws IOException {
        HttpPost httpPost = initPost(url, headers);
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // 添加其他文本字段
        for (String key : params.keySet()) {
            builder.addTextBody(key, params.getString(key), ContentType.create("text/plain", StandardCharsets.UTF_8));
        }
        // 添加文件字段
        builder.addBinaryBody(
                "file",
                file
        );
        HttpEntity multipartEntity = builder.build();
        httpPost.setEntity(multipartEntity);
        return Tools.toJavaClass(HttpUtil.doHttp(httpPost), Resp.class);
    }
}
