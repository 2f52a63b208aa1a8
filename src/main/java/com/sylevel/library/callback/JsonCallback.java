/*
 * Turns an OkGo response body into a JSONObject; convertResponse hands the work to parseJson,
 * which subclasses can override.
 */
package com.sylevel.library.callback;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述：把返回的数据解析成json对象
 */
public abstract class JsonCallback extends AbsCallback<JSONObject> {
    /**
     * 转化请求的返回数据
     */
    @Override
    public JSONObject convertResponse(Response response) throws Throwable {
        return parseJson(response);
    }

    public JSONObject parseJson(Response response) throws Throwable{
        // Reads the whole body as a string, and text that is not a JSON object makes the
        // constructor throw.
        return new JSONObject(response.body().string());
    }
}
