/*
 * Base OkGo callback that logs each request URL and appends a fixed header and parameters before
 * sending. It then turns the response into T by delegating to JsonConvert. The target type comes
 * from the Type constructor if given, otherwise from the Class constructor, otherwise from the
 * subclass's generic argument.
 */
package com.bravario.oursky.callbck;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
        super();
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        //演示 添加公共参数
        LogUtils.treason("JsonCallback | onStart | request = "+request.getUrl());
        super.onStart(request);

        // Added after super.onStart for every request passing through this callback; the header
        // and parameter values are fixed literals.
        request.headers("header1", "HeaderValue1")
                .params("params1", "ParamsValue1")
                .params("token", "YOUR_TOKEN_HERE");
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        LogUtils.treason("JsonCallback | convertResponse | response");
        //这里需要自己解析Response
        if (type == null) {
            if (clazz == null) {
                // This works only when a subclass fixes T, as in new JsonCallback<User>(){}; a raw
                // subclass makes the ParameterizedType cast throw. The result is stored in type,
                // so later responses take the branch below.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                JsonConvert<T> convert = new JsonConvert<>(type);
                return convert.convertResponse(response);
            } else {
                JsonConvert<T> convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
        } else{
            JsonConvert<T> convert = new JsonConvert<>(type);
            return convert.convertResponse(response);
        }
    }

}
