/*
 * Parses JSON array text into a typed ArrayList with one shared Gson instance; both public
 * overloads lead into GsonjsonToArrayList.
 */
package com.example.administrator.myonetext.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a JSON array into a list of beans with Gson.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> List<T> jsonArrayToListBean(Class<T> clazz, JSONArray jsonArray) {
        return GsonjsonToArrayList(jsonArray.toString(), clazz);
    }

    public static <T> List<T> jsonArrayToListBean(Class<T> clazz, String jsonArray) {
        return GsonjsonToArrayList(jsonArray, clazz);
    }

    public static <T> ArrayList<T> GsonjsonToArrayList(String json, Class<T> clazz) {
        // getParameterized builds ArrayList<clazz> at run time because a generic T can't be
        // captured otherwise. Empty text parses to null, which becomes an empty list, and
        // malformed text throws.
        ArrayList<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
