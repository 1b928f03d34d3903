/*
 * Wraps OkGo so each request is built and sent in a single call. Each method starts a GET or POST
 * on the given URL, attaches a tag, and adds form parameters or a JSON body when one is given. It
 * then hands the asynchronous result to a JsonCallback typed to T. All methods except
 * postRequestNoheader add the Authorization header from Constants. The tag is what OkGo's
 * cancelTag matches, so requests sharing a tag can be cancelled together.
 */
package com.bravario.oursky.net;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @title OkGo封装，更好的Get和post
 */

public class OkUtil {
    //带授权请求头 不需要传参
    public static <T> void getRequets(String url, Object tag, JsonCallback<T> callback){
        // Sets the header before the tag, while the other methods set the tag first; these setters
        // are independent, so the request sent is the same either way.
        Log.d("OkGoUtil","method get");
        ((GetRequest<T>) ((GetRequest<T>) OkGo.<T>get(url)
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .tag(tag))
                .execute(callback);
    }

    //带授权请求头 传递键值对
    public static <T> void getRequets(String url, Object tag, Map params, JsonCallback<T> callback){
        // params is a raw Map, so its entries reach OkGo without type checks; on a GET, OkGo
        // appends them to the URL as the query string.
        Log.d("OkGoUtil","method get");
        ((GetRequest<T>) ((GetRequest<T>) ((GetRequest<T>) OkGo.<T>get(url)
                .tag(tag))
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .params(params))
                .execute(callback);
    }


    //需要请求头 适用application/x-www-form-urlencoded 等 传递键值对
    public static <T>void postRequest(String url, Object tag, HashMap params, JsonCallback<T> callback){
        // Form post: the HashMap entries become url-encoded body fields. Passing a literal null as
        // params does not compile, because null matches the HashMap, JSONObject and String
        // overloads equally well.
        Log.d("OkGoUtil","method post");
        ((PostRequest<T>) ((PostRequest<T>) ((PostRequest<T>) OkGo.<T>post(url)
                .tag(tag))
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .params(params))
                .execute(callback);
    }

    //仅仅需要请求头 不需要传参
    public static <T>void postRequest(String url, Object tag, JsonCallback<T> callback){
        // Posts with only the header and no parameters, so any values the route needs must already
        // be in url.
        Log.d("OkGoUtil","method post");
        ((PostRequest<T>) ((PostRequest<T>) OkGo.<T>post(url)
                .tag(tag))
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .execute(callback);
    }

    //需要请求头  只能适用application/json json非键值对
    public static <T>void postRequest(String url, Object tag, JSONObject params, JsonCallback<T> callback){
        // upJson turns the JSONObject into text and sends it as the raw body with a JSON content
        // type; no form fields are sent.
        Log.d("OkGoUtil","method post");
        ((PostRequest<T>) ((PostRequest<T>) ((PostRequest<T>) OkGo.<T>post(url)
                .tag(tag))
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .upJson(params))
                .execute(callback);
    }
    //需要请求头 只能适用application/json json非键值对
    public static <T>void postRequest(String url, Object tag, String params, JsonCallback<T> callback){
        // The string goes out as the JSON body unchanged, so it must already be valid JSON;
        // nothing here escapes or checks it.
        Log.d("OkGoUtil","method post");
        ((PostRequest<T>) ((PostRequest<T>) ((PostRequest<T>) OkGo.<T>post(url)
                .tag(tag))
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION))
                .upJson(params))
                .execute(callback);
    }

    /**
     * Same form post as the HashMap overload, but without the Authorization header, and it takes a
     * typed Map<String, String> instead of a raw map.
     */
    public static <T>void postRequestNoheader(String url, Object tag, Map<String, String> params, JsonCallback<T> callback){
        Log.d("OkGoUtil","method post");
        ((PostRequest<T>) ((PostRequest<T>) OkGo.<T>post(url)
                .tag(tag))
                .params(params))
                .execute(callback);
    }
}
