/*
 * Holds one reply from the open platform's interface: a numeric code, a message and a JSON
 * payload. Callers read the payload through the getters, or map it onto a typed class with
 * getData(Class), which hands it to Tools.toJavaClass.
 */
package common;

import com.alibaba.fastjson.JSONObject;

import util.Tools;

/**
 * 开放接口的统一返回：retCode为0表示成功，data为业务数据
 */
public class Resp {
    int retCode;
    String retMsg;
    /**
     * Kept as a raw JSONObject so that each caller chooses its own result class when reading it.
     */
    JSONObject data;

    public Resp() {
    }

    public Resp(int retCode, String retMsg, JSONObject data) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Maps data onto the given class through Tools.toJavaClass.
     */
    public <T> T getData(Class<T> clazz) {
        return Tools.toJavaClass(data, clazz);
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
