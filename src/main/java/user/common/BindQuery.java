/*
 * Queries the bind status of a list of addresses with a signed GET request and reads the reply
 * into a BindQueryResp. A non-zero return code becomes a ZXChainException.
 */
package user.common;

import common.Resp;

import config.Config;

import exception.ZXChainException;

import java.util.List;

import util.HttpUtil;
import util.ZxlSDKUtil;

public class BindQuery {
    List<String> addressList;

    public BindQuery() {
    }

    public BindQuery(List<String> addressList) {
        this.addressList = addressList;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public BindQueryResp bindQuery() throws Exception {
        // A null list throws NullPointerException here, and an empty list is rejected before any
        // request is made.
        if (addressList.isEmpty()){
            throw new IllegalArgumentException("addressList is empty!");
        }
        // Each address becomes its own addressList query parameter. For [A, B] the URL ends in
        // ?addressList=A&addressList=B.
        String queryMap = String.join("&addressList=", addressList);
        String url = Config.baseUrl + "/api/v1/user/identity/bind/query?addressList=" + queryMap;
        Resp resp = HttpUtil.apiGetJsonX(url, null , ZxlSDKUtil.generateApiSign());
        if (resp.getRetCode() != 0) {
            throw new ZXChainException(resp.getRetMsg());
        }
        return resp.getData(BindQueryResp.class);
    }
}
