/*
 * Gson serializer for String values. A value that DateTimeUtil.isValidDateTime accepts is parsed
 * by DateTimeUtil.parseDateTime and written as a JSON number of epoch milliseconds; any other
 * string is written unchanged as a JSON string.
 */
package com.tortetia.zhijia.app.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class StringDateSerializer implements JsonSerializer<String> {
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        if (DateTimeUtil.isValidDateTime(src)){
            Date date = DateTimeUtil.parseDateTime(src);
            Long timeMillis = date.getTime();
            return new JsonPrimitive(timeMillis);
        } else {
            return new JsonPrimitive(src);
        }
    }
}
