/*
 * Wraps one shared Gson instance in three lenient helpers that parse JSON into a bean, a single
 * field's text or a list. A parse failure becomes null, an empty string, or a partial or empty
 * list instead of an exception.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: Json 解析
 */
public class JsonUtils {

    /**
     * Gson is thread-safe, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * 转成 bean，格式错误返回 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            // A null json makes Gson return null as well.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 取对象中 key 的值：字符串原样返回，其它返回 Json 文本，没有时返回 ""
     */
    public static String getObjectJson(String json, String key) {
        try {
            // Text that is not a JSON object, such as an array, throws here, and the catch turns
            // that into an empty string.
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            // Primitives lose their JSON quoting: {"a":"x"} gives x and {"a":5} gives 5, while
            // {"a":[1]} gives the text [1].
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Json 数组转 List，为空或格式错误返回空 List
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) {
                // Elements convert one by one, so a failure part way keeps the earlier items in
                // the returned list.
                list.add(GSON.fromJson(e, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
