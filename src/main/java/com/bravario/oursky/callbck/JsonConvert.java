/*
 * Converter for OkGo responses that hands the body's character stream to Convert.fromJson with the
 * stored type; the Type constructor serves generic types such as lists, and the Class constructor
 * serves plain classes.
 */
package com.bravario.oursky.callbck;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body as JSON into the type or class it was made with.
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return Convert.fromJson(new JsonReader(body.charStream()), type);
        } finally {
            // Closing in finally releases the response whether parsing returns or throws.
            response.close();
        }
    }
}
