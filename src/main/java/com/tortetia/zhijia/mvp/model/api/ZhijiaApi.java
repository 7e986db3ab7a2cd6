package com.tortetia.zhijia.mvp.model.api;

import com.tortetia.zhijia.mvp.model.entity.AddAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.AddFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.BindApplyResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAdRegionFenceResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmConfigurationsResponse;
import com.tortetia.zhijia.mvp.model.entity.GetAlarmPhoneResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBinderRecordResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBindersResponse;
import com.tortetia.zhijia.mvp.model.entity.GetDayReportResponse;
import com.tortetia.zhijia.mvp.model.entity.GetFencesResponse;
import com.tortetia.zhijia.mvp.model.entity.GetGoodsShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetOrderShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetQrCodeResponse;
import com.tortetia.zhijia.mvp.model.entity.GetTopayResponse;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleDetailResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.RefreshTokenResponse;
import com.tortetia.zhijia.mvp.model.entity.UpdateAvatorResponse;
import com.tortetia.zhijia.mvp.model.entity.VersionResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the app's backend. A path with no leading slash, such as "v1/user/info", is
 * added to the base URL's path. A path with a leading slash, such as "/v1/command/send", keeps
 * only the base URL's host and drops any path prefix. So if the base URL gains a prefix, the two
 * groups resolve differently.
 */
public interface ZhijiaApi {
	//会话服务

	/**
	 * 验证码
	 *
	 * @param phoneNumber 手机号码
	 * @param smsType     短信类型
	 */
	@GET("v1/verifycode")
	Observable<BaseResponse> getVerifyCode(@Query("phoneNum") String phoneNumber,
										   @Query("smsType") String smsType);


	//用户服务

	/**
	 * 默认设置
	 *
	 * @param key   设置项
	 * @param value 开关
	 */
	@FormUrlEncoded
	@PUT("v1/user/setting")
	Observable<BaseResponse> updateUserSetting(@Field("key") String key, @Field("value") Boolean value);

	/**
	 * 个人信息
	 */
	@GET("v1/user/info")
	Observable<GetUserInfoResponse> getUserInfo();

	/**
	 * 修改密码
	 *
	 * @param oldPassword        原密码
	 * @param newPassword        新密码
	 * @param newPasswordConfirm 确认密码
	 */
	@FormUrlEncoded
	@PUT("v1/user/updatePassword")
	Observable<BaseResponse> updatePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword, @Field("newPasswordConfirm") String newPasswordConfirm);//修改密码

	/**
	 * 绑定手机号码
	 *
	 * @param phoneNumber 手机号码
	 * @param verifyCode  验证码
	 */
	@FormUrlEncoded
	@PUT("v1/user/bindPhone")
	Observable<BaseResponse> bindPhone(@Field("phoneNum") String phoneNumber, @Field("verifyCode") String verifyCode);

	/**
	 * 设置头像
	 *
	 * @param file 头像文件
	 */
	@Multipart
	@POST("/v1/user/updateAvatar")
	Observable<UpdateAvatorResponse> updateAvatar(@Part MultipartBody.Part file);

	/**
	 * 编辑个人信息
	 *
	 * @param nickname 昵称
	 * @param sex      性别
	 * @param birthday 出生日期
	 */
	@FormUrlEncoded
	@PUT("v1/user/update")
	Observable<BaseResponse> updateUser(@Field("nickname") String nickname, @Field("sex") String sex, @Field("birthday") String birthday);

	/**
	 * 刷新token
	 */
	@GET("v1/refreshToken")
	Observable<RefreshTokenResponse> refreshToken();


	//车辆服务

	/**
	 * 报警电话
	 *
	 * @param vehicleId   车辆id
	 * @param phoneNumber 电话号码
	 * @param verifyCode  验证码
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/alarmPhone")
	Observable<BaseResponse> updateAlarmPhone(@Field("vid") String vehicleId, @Field("phone") String phoneNumber, @Field("verifyCode") String verifyCode);//设置报警电话


	/**
	 * 转移车辆
	 *
	 * @param masterId      目标用户
	 * @param vehicleId     车辆id
	 * @param broadcastData 广播数据
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/binders/transfer")
	Observable<BaseResponse> transferBinder(@Field("masterId") String masterId, @Field("vid") String vehicleId,@Field("broadcastData") String broadcastData);//转移车辆

	/**
	 * 车辆详情
	 *
	 * @param vehicleId     车辆id
	 */
	@GET("v1/vehicle/detail/{vid}")
	Observable<GetVehicleDetailResponse> getVehicleDetail(@Path("vid") String vehicleId);//车辆详情

	/**
	 * 车辆列表
	 *
	 * @param current 页码
	 * @param size    分页
	 */
	@GET("v1/vehicle/list")
	Observable<GetVehicleListResponse> getVehicleList(@Query("current") Integer current, @Query("size") Integer size);

	/**
	 * 车辆日报
	 *
	 * @param vehicleId   车辆id
	 * @param date 日期
	 */
	@GET("v1/vehicle/dayReport/{vid}/{date}")
	Observable<GetDayReportResponse> getDayReport(@Path("vid") String vehicleId, @Path("date") String date);//车辆日报

	/**
	 * 编辑车辆
	 *
	 * @param vehicleId   车辆id
	 * @param nickname 昵称
	 * @param brand 品牌
	 * @param vehicleNum 车牌
	 * @param vehicleType 车型
	 * @param batteryType 电池
	 * @param batteryVoltage 电压
	 * @param engineNum 发动机号
	 * @param frameNum 车架号
	 * @param image 图片
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/update")
	Observable<BaseResponse> updateVehicle(@Field("id") String vehicleId, @Field("nickname") String nickname, @Field("brand") String brand,
										   @Field("vehicleNum") String vehicleNum, @Field("vehicleType") String vehicleType, @Field("batteryType") String batteryType,
										   @Field("batteryVoltage") Integer batteryVoltage, @Field("engineNum") String engineNum, @Field("frameNum") String frameNum,
										   @Field("image") String image);//编辑车辆

	/**
	 * 主页轮播
	 *
	 * @param vehicleId   车辆id
	 * @param choosed 是否选中
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/mainpage")
	Observable<BaseResponse> setVehicleMainPage(@Field("vid") String vehicleId, @Field("choosed") boolean choosed);

	/**
	 * 一键配置
	 *
	 * @param vehicleId    车辆id
	 * @param commandValue 配置项
	 * @param value        配置值
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/setting")
	Observable<BaseResponse> saveVehicleSetting(@Field("vid") String vehicleId, @Field("key") String commandValue, @Field("value") String value);

	/**
	 * 更新一键配置
	 *
	 * @param vehicleId    车辆id
	 * @param commandValue 配置项
	 * @param value        配置值
	 */
	@FormUrlEncoded
	@PUT("v1/vehicle/setting")
	Observable<BaseResponse> updateVehicleSetting(@Field("vid") String vehicleId, @Field("key") String commandValue, @Field("value") String value);

	/**
	 * 获取绑定车主信息
	 *
	 * @param vehicleId  车辆id
	 */
	@GET("v1/vehicle/binders/{vid}")
	Observable<GetBindersResponse> getBinders(@Path("vid") String vehicleId);

	/**
	 * 获取绑车记录
	 *
	 * @param vehicleId     车辆id
	 */
	@GET("v1/vehicle/binders/history/{vid}")
	Observable<GetBinderRecordResponse> getBinderHistory(@Path("vid") String vehicleId);

	/**
	 * 解绑车辆
	 *
	 * @param vehicleId  车辆id
	 */
	@FormUrlEncoded
	@POST("v1/vehicle/binders/unbind")
	Observable<BaseResponse> unbindVehicle(@Field("vid") String vehicleId);

	/**
	 * 发送命令
	 *
	 * @param vehicleId   车辆id
	 * @param commandName 命令名称
	 * @param content     命令内容
	 */
	@FormUrlEncoded
	@POST("/v1/command/send")
	Observable<BaseResponse> sendCommand(@Field("vid") String vehicleId, @Field("commandName") String commandName, @Field("data") String content);

	/**
	 * 切换设备
	 *
	 * @param vehicleId     车辆id
	 * @param content       设备内容
	 * @param broadcastData 广播数据
	 */
	@FormUrlEncoded
	@POST("/v1/vehicle/changedevice/")
	Observable<BaseResponse> changeDevice(@Field("vid") String vehicleId, @Field("content") String content,@Field("broadcastData") String broadcastData);

	/**
	 * 移除绑车
	 *
	 * @param userId    用户id
	 * @param vehicleId 车辆id
	 */
	@FormUrlEncoded
	@POST("v1/vehicle/binders/remove")
	Observable<BaseResponse> removeBinder(@Field("uid") String userId, @Field("vid") String vehicleId);

	/**
	 * 申请绑车
	 *
	 * @param broadcastData 广播数据
	 * @param content       申请内容
	 */
	@FormUrlEncoded
	@POST("v1/vehicle/bind/apply")
	Observable<BindApplyResponse> applyVehicleBind(@Field("broadcastData") String broadcastData, @Field("content") String content);

	/**
	 * 绑车审核
	 *
	 * @param userId     用户id
	 * @param vehicleId  车辆id
	 * @param bindResult 审核结果
	 */
	@FormUrlEncoded
	@POST("v1/vehicle/bind/deal")
	Observable<BaseResponse> dealVehicleBind(@Field("uid") String userId, @Field("vid") String vehicleId, @Field("bindResult") int bindResult);


	//地图服务

	/**
	 * 获取自定义围栏列表
	 *
	 * @param vehicleId     车辆id
	 */
	@GET("v1/fence/custom/{vid}")
	Observable<GetFencesResponse> getCustomFences(@Path("vid") String vehicleId);//获取自定义围栏列表

	/**
	 * 添加自定义围栏
	 *
	 * @param vehicleId         车辆id
	 * @param radius            半径
	 * @param points            坐标点
	 * @param confidenceGeoType 围栏类型
	 * @param name              名称
	 * @param confidenceSeq     序号
	 */
	@FormUrlEncoded
	@POST("v1/fence/addCustomFence")
	Observable<AddFenceResponse> addCustomFence(@Field("vid") String vehicleId, @Field("radius") Float radius, @Field("points") String points,
												@Field("geoType") int confidenceGeoType, @Field("name") String name, @Field("seq") Integer confidenceSeq);//添加自定义围栏

	/**
	 * 删除围栏
	 *
	 * @param vehicleId 车辆id
	 * @param fenceId   围栏id
	 */
	@DELETE("v1/fence/deleteCustomFence")
	Observable<BaseResponse> deleteCustomFence(@Query("vid") String vehicleId, @Query("cfid") long fenceId);//删除围栏

	/**
	 * 更新自定义围栏
	 *
	 * @param vehicleId          车辆id
	 * @param confidenceFenceId  围栏id
	 * @param radius             半径
	 * @param points             坐标点
	 * @param confidenceGeoyType 围栏类型
	 * @param name               名称
	 */
	@FormUrlEncoded
	@PUT("v1/fence/updateCustomFence")
	Observable<BaseResponse> updateCustomFence(@Field("vid") String vehicleId, @Field("id") long confidenceFenceId, @Field("radius") Float radius
			, @Field("points") String points, @Field("geoType") int confidenceGeoyType, @Field("name") String name);

	/**
	 * 添加行政围栏
	 *
	 * @param vehicleId 车辆id
	 * @param adCode    行政区划代码
	 * @param name      名称
	 */
	@FormUrlEncoded
	@POST("v1/fence/addRegionFence")
	Observable<AddAdRegionFenceResponse> addRegionFence(@Field("vid") String vehicleId, @Field("adcode") String adCode, @Field("name") String name);//添加行政围栏

	/**
	 * 更新行政围栏
	 *
	 * @param vehicleId 车辆id
	 * @param adCode    行政区划代码
	 * @param name      名称
	 */
	@FormUrlEncoded
	@PUT("v1/fence/updateRegionFence")
	Observable<BaseResponse> updateRegionFence(@Field("vid") String vehicleId, @Field("adcode") String adCode, @Field("name") String name);//更新行政围栏

	/**
	 * 获取行政围栏
	 *
	 * @param vehicleId 车辆id
	 */
	@GET("v1/fence/region/{vid}")
	Observable<GetAdRegionFenceResponse> getRegionFences(@Path("vid") String vehicleId);

	/**
	 * 获取设备告警项设定
	 *
	 * @param vehicleId 车辆id
	 */
	@GET("v1/vehicle/setting/{vid}")
	Observable<GetAlarmConfigurationsResponse> getAlarmSetting(@Path("vid") String vehicleId);//获取设备告警项设定

	/**
	 * 获取告警电话
	 *
	 * @param vehicleId 车辆id
	 */
	@GET("v1/vehicle/alarmPhone/{vid}")
	Observable<GetAlarmPhoneResponse> getAlarmPhone(@Path("vid") String vehicleId);//获取告警电话

	/**
	 * 获取二维码
	 *
	 * @param vehicleId 车辆id
	 */
	@GET("v1/vehicle/qrcode/{vid}")
	Observable<GetQrCodeResponse> getQrCode(@Path("vid") String vehicleId);//获取车辆二维码

	/**
	 * 获取轮播
	 */
	@GET("/v1/goods/show")
	Observable<GetGoodsShowResponse> getGoodsShow();

	/**
	 * 订单信息
	 */
	@GET("/v1/order/show")
	Observable<GetOrderShowResponse> getOrderShow();

	/**
	 * 创建订单
	 *
	 * @param carId          车辆id
	 * @param payType        支付方式
	 * @param confidenceFids 围栏id列表
	 */
	@FormUrlEncoded
	@POST("/v1/topay")
	Observable<GetTopayResponse> payOrder(@Field("vid") String carId, @Field("payType") int payType, @Field("fids") List<String> confidenceFids);

	/**
	 * 获取apk最新版本信息
	 *
	 * @param currentVersion 当前版本
	 */
	@GET("http://update.example:11001/v/com.tortetia.zhijia-{currentVersion}-official-android")
	Observable<VersionResponse> getAppVersion(@Path("currentVersion") String currentVersion);

}
