/*
 * Stand-in for AndroidUtilCode (com.blankj.utilcode.util): JSON to and from objects with one
 * shared Gson (HTML characters are written as they are).
 */
package com.blankj.utilcode.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class GsonUtils {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return GSON.toJson(src, typeOfSrc);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
