/*
 * Turns a GCJ-02 point into an approximate WGS-84 point of the AMap LatLonPoint type. toWgs84 asks
 * computeOffset for the shift the forward transform would add at the given point and subtracts it,
 * then recomputes the shift at that estimate and subtracts it from the original point once more.
 * computeOffset feeds the point, taken relative to 105°E 35°N, through the polynomial-and-sine
 * series in transformLat and transformLon and scales the results from metres to degrees on the
 * ellipsoid given by a and ee. Points outside a fixed latitude/longitude box get a zero offset and
 * pass through unchanged.
 */
package com.tortetia.zhijia.app.utils;

import com.amap.api.services.core.LatLonPoint;

public class GpsCoordinateConverter {

	/** 判断的经纬度范围 */
	private static double maxLongitude = 137.8347D;
	private static double minLongitude = 72.004D;
	private static double maxLatitude = 55.8271D;
	private static double minLatitude = 0.8293D;
	/**
	 * Semi-major axis in metres and first eccentricity squared of the ellipsoid the offset is
	 * scaled against.
	 */
	private static double a = 6378245.0D;
	private static double ee = 0.00669342162296594323D;

	/**
	 * 将 GCJ-02 坐标转换成 WGS-84 坐标（粗略）
	 * 
	 * @param lat
	 * @param lng
	 * @return 返回的结果修改为高德地图的
	 */
	public static LatLonPoint toWgs84(double lat, double lng) {

		// wgs84转当前 坐标系
		LatLonPoint point = computeOffset(lat,lng);

		double tempLat = lat - point.getLatitude();
		double tempLng = lng - point.getLongitude();

		// 准备 反推，循环一次
		int i = 0;
		// Runs exactly once; each extra pass would repeat the subtract-from-original step using
		// the latest estimate.
		while (i < 1) {
			LatLonPoint temp2 = computeOffset(tempLat,tempLng);

			// 重新计算 差值
			tempLat = lat - temp2.getLatitude();
			tempLng = lng - temp2.getLongitude();
			i++;
		}

		// 返回打点
		return new LatLonPoint(tempLat, tempLng);
	}

	/**
	 * 根据参照，计算偏移
	 * 
	 * @param lat
	 * @param lng
	 * @return
	 */
	private static LatLonPoint computeOffset(double lat,double lng) {

		if (isOutOfChina(lat,lng)) {// 判断是否在中国以内 如果不是在中国以内则不需要纠偏
			return new LatLonPoint(0, 0);
		}

		double dLat = transformLat((lng - 105.0), (lat - 35.0));
		double dLng = transformLon((lng - 105.0), (lat - 35.0));
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Converts metre-scale shifts to degrees: latitude by the meridional radius of curvature,
		// longitude by the prime-vertical radius times cos(lat).
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);

		// 返回纠偏之后的 偏差值
		return new LatLonPoint(dLat, dLng);
	}

	/**
	 * 判断是否在中国以内
	 * 
	 * @param lat
	 * @param lon
	 * @return
	 */
	private static boolean isOutOfChina(double lat,double lon) {

		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {

			return true;
		}

		return false;
	}

	/**
	 * 转换 纬度
	 * 
	 * @param lon
	 * @param lat
	 * @return
	 */
	private static double transformLat(double lon,double lat) {
		double ret = -100 + 2 * lon + 3 * lat + 0.2 * lat * lat + 0.1 * lon * lat + 0.2 * Math.sqrt(Math.abs(lon));
		ret += (20 * Math.sin(6 * lon * Math.PI) + 20 * Math.sin(2 * lon * Math.PI)) * 2 / 3;
		ret += (20 * Math.sin(lat * Math.PI) + 40 * Math.sin(lat / 3 * Math.PI)) * 2 / 3;
		ret += (160 * Math.sin(lat / 12 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30)) * 2 / 3;
		return ret;
	}

	/**
	 * 转换 经度
	 * 
	 * @param lon
	 * @param lat
	 * @return
	 */
	private static double transformLon(double lon,double lat) {
		double ret = 300 + lon + 2 * lat + 0.1 * lon * lon + 0.1 * lon * lat + 0.1 * Math.sqrt(Math.abs(lon));
		ret += (20 * Math.sin(6 * lon * Math.PI) + 20 * Math.sin(2 * lon * Math.PI)) * 2 / 3;
		ret += (20 * Math.sin(lon * Math.PI) + 40 * Math.sin(lon / 3 * Math.PI)) * 2 / 3;
		ret += (150 * Math.sin(lon / 12 * Math.PI) + 300 * Math.sin(lon / 30 * Math.PI)) * 2 / 3;
		return ret;
	}
}
