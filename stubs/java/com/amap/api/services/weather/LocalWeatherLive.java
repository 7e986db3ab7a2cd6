// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached; only the members this app calls.
package com.amap.api.services.weather;

/** Live weather for one city, as the host gave it to WeatherSearch.putWeather. */
public class LocalWeatherLive {
    private final String city;
    private String weather = "";
    private String temperature = "";

    public LocalWeatherLive(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
