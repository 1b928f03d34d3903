/*
 * Static facade over one shared, lazily built Gson that parses JSON into objects and writes
 * objects back to JSON. Every conversion goes through create, which reads the holder's field. The
 * two formatJson overloads instead re-serialize through the Gson from Chuck's JsonConvertor. They
 * differ on failure: the String version returns its input unchanged, and the Object version
 * returns the exception message.
 */
package com.bravario.oursky.callbck;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    private static Gson create(){
        return GsonHolder.gson;
    }

    /**
     * The JVM initializes this class, and so builds the Gson, only when create first reads the
     * field. Class initialization guarantees that setup runs once, even with concurrent first
     * callers.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object json) {
        return create().toJson(json);
    }

    public static String toJson(Object src, Type typeOfSrc){
        return create().toJson(src,typeOfSrc);
    }
    public static String formatJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(json);
            Gson gson = JsonConvertor.getInstance();
            return gson.toJson(jsonElement);
        } catch (Exception e) {
            return json;
        }
    }

    public static String formatJson(Object o) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(toJson(o));
            Gson gson = JsonConvertor.getInstance();
            return gson.toJson(jsonElement);
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
