/*
 * Carries a request sent from an H5 page: method type, URL, timeout and a query-style params
 * string. getParams parses that string once into a map and caches it, so later calls return the
 * same map object.
 */
package com.qihoo.miaojie.http.pojo;

import com.qihoo.tjhybrid_android.Utils.SafeCast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 封装的h5发起网络请求
 */

public class JsHttpRequest {
    private String type;//"get",
    private String url;//请求地址
    private String timeout;//请求超时时间
    private String params;//"key1=value1&key2=value2"

    private Map<String, String> paramsMap;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getParamsString() {
        return params != null ? params : "";
    }

    public Map<String, String> getParams(){
        // When params is null or blank the parse returns null and nothing is cached, so each call
        // parses again and returns null.
        if (paramsMap == null) {
            paramsMap = parseParamsFromString(params);
        }
        return paramsMap;
    }

    public long getTimeOut(){
        return SafeCast.getLong(timeout, 30 * 1000);
    }

    /**
     * 将请求参数通过"=""&"分割， 如 key1=value1&key2=value2,
     * 作为key,values存入map
     *
     * @param paramsString KA#$f=dfjf%kf@3gf&kf=fuuk#3j
     * @return map primaryKey=KA#$f,values=dfjf%kf@3gf, primaryKey=kf,values=fuuk#3j
     */
    private Map<String, String> parseParamsFromString(String paramsString) {
        Map<String, String> res = null;
        if (paramsString != null && paramsString.trim().length() != 0) {
            res = new HashMap<>();
            // Example: "a=1&b=&c=x%201&d=e=f" yields a→"1", c→"x 1", d→"e=f"; b is dropped because
            // its '=' is the last character, and a pair with no '=' is dropped as well.
            String[] paramsPair = paramsString.split("&");
            for (String pair : paramsPair) {
                int dividerIndex = pair.indexOf("=");
                /*防止多个=， 如pair是下面简单情况,则如果切分后,<br />
                * value.indexOf('=')==value.legth -1,<br />
                * 所以最好是只用第一个'='切分pair
                * kf=fuuk=3j==*/
                if (dividerIndex != -1 && dividerIndex != pair.length() - 1) {
                    String key = pair.substring(0, dividerIndex);
                    String val = pair.substring(dividerIndex + 1, pair.length());
                    String decodeString = null;
                    try {
                        decodeString = URLDecoder.decode(val, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        // a '%' that starts no escape, as in the example above: the value as given
                        decodeString = val;
                    }
                    // A repeated key keeps its last value, a pair starting with '=' is stored
                    // under an empty key, and after UnsupportedEncodingException the stored value
                    // is null.
                    res.put(key, decodeString);
                }
            }
        }
        return res;
    }
}
