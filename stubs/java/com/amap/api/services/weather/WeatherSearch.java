// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached, so it answers from what the host gave it; only the members this app calls.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.HashMap;
import java.util.Map;

/**
 * Weather without the cloud: the host (a test) gives a city's live weather with {@link #putWeather}.
 * A live query is answered on the main thread: with that weather and code 1000, or, for a city
 * not given, with no weather and 1804 (the SDK's documented code for "unknown host").
 */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }

    /** The cloud's data: live weather by city name. */
    private static final Map<String, LocalWeatherLive> LIVE = new HashMap<>();

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    /** Stand-in for the cloud's data: the live weather (e.g. "晴", "25") of a city. */
    public static void putWeather(String city, String weather, String temperature) {
        LocalWeatherLive live = new LocalWeatherLive(city);
        live.setWeather(weather);
        live.setTemperature(temperature);
        LIVE.put(city, live);
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public WeatherSearchQuery getQuery() {
        return query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener l = listener;
        final WeatherSearchQuery q = query;
        if (l == null || q == null || q.getType() != WeatherSearchQuery.WEATHER_TYPE_LIVE) return;
        final LocalWeatherLive live = LIVE.get(q.getCity());
        final LocalWeatherLiveResult result = new LocalWeatherLiveResult(q, live);
        new Handler(Looper.getMainLooper()).post(() -> l.onWeatherLiveSearched(result, live != null ? AMapException.CODE_AMAP_SUCCESS : 1804));
    }
}
