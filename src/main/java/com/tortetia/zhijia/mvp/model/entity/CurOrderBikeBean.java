/*
 * Static order state shared across the process; clearOrderState resets the current bike, both
 * flags and the error count together.
 */
package com.tortetia.zhijia.mvp.model.entity;

public class CurOrderBikeBean {
	public static boolean isOrding = false;
	public static boolean isOrdeSuccess = false;

	public static void clearOrderState(){
		curOrderBike = null;
		isOrding = false;
		isOrdeSuccess = false;
		orderErrorTimes = 0;
	}

	public static int orderErrorTimes = 0;
	public static VehicleStateBean curOrderBike;
}
