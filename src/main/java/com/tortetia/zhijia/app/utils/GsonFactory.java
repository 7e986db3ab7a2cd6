/*
 * Builds a Gson whose Date and String values go through DateSerializer, DateDeserializer and
 * StringTypeAdapter instead of Gson's defaults. Each call creates a new builder and Gson; nothing
 * is cached.
 */
package com.tortetia.zhijia.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;

public class GsonFactory {
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // 注册对于Date的序列化对象
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG);
        // 注册对于Date的反序列化对象
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);

        // 注册String的类型适配器
        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter()).setDateFormat(DateFormat.LONG);

        // 创建Gson对象
        Gson gson = gsonBuilder.create();
        return gson;
    }

}
