/*
 * Gson serializer that writes a Date as a JSON number holding its milliseconds since the epoch, so
 * the epoch instant itself serializes as 0.
 */
package com.tortetia.zhijia.app.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        Long timeMillis = src.getTime();
        return new JsonPrimitive(timeMillis);
    }
}
