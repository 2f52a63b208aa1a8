// Stand-in for OkGo's HttpParams (not served): ordered string params.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    /**
     * One string per key and no files here, unlike OkGo's HttpParams.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void putAll(HttpParams other) {
        params.putAll(other.params);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
