package com.tortetia.zhijia.app.utils;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2)
            throws JsonParseException {
        Date date = null;
        String s = element.getAsString();
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // trailing Z is matched as a literal, and the formatter's zone is set to UTC to match it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = formatter.parse(s);
        } catch (ParseException e) {
            // Unparseable input, including a value without milliseconds, yields null after
            // logging.
            Log.e("error","error:"+e.getMessage()+"===date:"+s);
        }
        return date;
    }
}
