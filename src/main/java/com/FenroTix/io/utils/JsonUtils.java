/*
 * Thin wrappers over one static Gson; the Type overload lets callers read generic targets such as
 * a list of beans, which a Class argument cannot describe.
 */
package com.FenroTix.io.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON through one shared Gson.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so all callers share this one.
     */
    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return gson.toJson(list);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T jsonToObjectWithType(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
