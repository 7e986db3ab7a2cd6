/*
 * Connects a Flutter profile and settings page to native Android code. A method channel routes
 * named calls from Dart to model requests, view actions and the Alipay and WeChat payment SDKs.
 * Four message channels push user info, the vehicle list and payment results back to Dart without
 * a prior request. Each incoming call stores its MethodChannel.Result in a shared field, and the
 * asynchronous request callbacks later reply through whichever Result was stored last. Every model
 * request uses the same RxJava chain. registerChannels must run before any message channel can be
 * used, and registerWxApi must run before WeChat payment.
 */
package com.tortetia.zhijia.mvp.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.AppUtils;
import com.tortetia.zhijia.app.utils.BeanMapUtils;
import com.tortetia.zhijia.app.utils.DateFormatUtil;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.app.utils.GsonFactory;
import com.tortetia.zhijia.app.utils.PermissionSettingsJumper;
import com.tortetia.zhijia.mvp.contract.GoodsOrderContract;
import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetGoodsShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetOrderShowResponse;
import com.tortetia.zhijia.mvp.model.entity.GetTopayResponse;
import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.tortetia.zhijia.mvp.model.entity.GetVehicleListResponse;
import com.tortetia.zhijia.mvp.model.entity.GoodsAndVidBean;
import com.tortetia.zhijia.mvp.model.entity.PayResult;
import com.tortetia.zhijia.mvp.model.entity.UpdateAvatorResponse;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.H5ContainerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.view.FlutterView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * @Description 个人信息Flutter页面Presenter
 */
public class OwnerInfoSecondFlutterPagePresenter extends BasePresenter<GoodsOrderContract.Model, GoodsOrderContract.View2> {
    /**
     * These four references are not assigned in the code here and are cleared in onDestroy, so
     * they can only be used while the presenter is alive.
     */
    RxErrorHandler errorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    /**
     * Overwritten on every handleMethodCall and read later by the asynchronous callbacks, so a
     * reply always goes to the most recent call. It is null until the first call arrives, which is
     * why the public methods check it before replying. A Flutter Result accepts only one reply.
     */
    private MethodChannel.Result result; // channel返回结果
    /**
     * Created once in registerChannels. fetchUserInfo(true) sends the same map on this channel and
     * on userInfoChannel2.
     */
    private BasicMessageChannel userInfoChannel;
    private BasicMessageChannel userInfoChannel2;
    private BasicMessageChannel bikeListChannel;
    /**
     * Created once in registerChannels. Used by both the Alipay and WeChat success paths to send a
     * map with "money" and "payType".
     */
    private BasicMessageChannel paySuccessChannel;
    /**
     * Reset and summed in payOrders. onWechatPaySuccess reports it as the paid amount, for example
     * bean prices 12.5 and 7.5 give 20.0, which is sent as "20.0".
     */
    private float totalPrice;
    /**
     * Sent to Dart as JSON for channel_method_get_bike. It stays null, and that call gets no
     * reply, until setVehicleState receives a non-null value.
     */
    private VehicleStateBean vehicleState;
    /**
     * Null until registerWxApi runs. While it is null, payWithWeChat does nothing.
     */
    private IWXAPI wxApi;

    public OwnerInfoSecondFlutterPagePresenter(GoodsOrderContract.Model model, GoodsOrderContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * A null argument is ignored, so the previously stored state is kept.
     */
    public void setVehicleState(VehicleStateBean vehicleState) {
        if (vehicleState != null) {
            this.vehicleState = vehicleState;
        }
    }

    /**
     * 注册flutter channel
     * @param flutterView
     */
    public void registerChannels(FlutterView flutterView) {
        // A new MethodChannel is built on each call. The message channels below are created only
        // the first time, so they stay bound to the first FlutterView passed in.
        new MethodChannel(flutterView,
                "com.pages.your/native_get").setMethodCallHandler((call, result) -> OwnerInfoSecondFlutterPagePresenter.this.handleMethodCall(call, result));
        if (userInfoChannel == null) {
            userInfoChannel = new BasicMessageChannel<>(flutterView, "com.tortetia.electromobile/get_user_info", new StandardMessageCodec());
        }
        if (userInfoChannel2 == null) {
            userInfoChannel2 = new BasicMessageChannel<>(flutterView, "com.tortetia.electromobile/get_user_info2", new StandardMessageCodec());
        }
        if (bikeListChannel == null) {
            bikeListChannel = new BasicMessageChannel<>(flutterView, "channel_name_get_bike_list", new StandardMessageCodec());
        }
        if (paySuccessChannel == null) {
            paySuccessChannel = new BasicMessageChannel<>(flutterView, "channel_name_pay_success", new StandardMessageCodec());
        }
    }

    /**
     * 调用channel方法处理逻辑
     * @param methodCall
     * @param result    channel的回调
     */
    private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Stored before dispatch so that the request callbacks started by this call can reply
        // after the method has returned.
        this.result = result;
        if (methodCall.method.equals("Pop")) {
            mRootView.killMyself();
        } else if (methodCall.method.equals("ModalPhoto")) {
            mRootView.showEmptyView();
        }  else if (methodCall.method.equals("show_pay")) {
            // show_pay expects non-null arguments whose string form is a JSON array of
            // GoodsAndVidBean. A null or empty list does not reach the view.
            Gson gson = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson();
            String json = methodCall.arguments.toString();
            List<GoodsAndVidBean> goodsAndVidBeans = gson.fromJson(json, new TypeToken<List<GoodsAndVidBean>>() {}.getType());
            if (goodsAndVidBeans != null && goodsAndVidBeans.size() > 0) {
                mRootView.showGoodsList(goodsAndVidBeans);
            }
        } else if (methodCall.method.equals("com.tortetia.electromobile/get_user_info")) {
            // false sends the user info back through the stored Result instead of the message
            // channels.
            fetchUserInfo(false);
        } else if (methodCall.method.equals("channel_method_update_nickname")) {
            // The argument is cast to String. A null or empty nickname only shows a prompt and
            // sends no request.
            String nickname = (String) methodCall.arguments;
            if (TextUtils.isEmpty(nickname)) {
                mRootView.showMessage(application.getString(R.string.please_input_nickname));
            } else {
                updateNickname(nickname);
            }
        } else if (methodCall.method.equals("channel_method_update_sex")) {
            // The sex and age edits are passed to these view callbacks. The public updateSex and
            // updateBirthday reply through the stored Result, so their reply reaches this call
            // only if no other call has arrived in between.
            mRootView.onUploadAvator();
        } else if (methodCall.method.equals("channel_method_update_age")) {
            mRootView.onPayFailed();
        }  else if (methodCall.method.equals("channel_name_get_bike_list")) {
            fetchVehicleList();
        } else if (methodCall.method.equals("exitAction")) {
            // A null message is passed to logout.
            AppUtils.logout(null);
        } else if (methodCall.method.equals("channel_method_goods_show")) {
            fetchGoodsShow();
        } else if (methodCall.method.equals("channel_method_order_show")) {
            fetchOrderShow();
        } else if (methodCall.method.equals("getVersionNameAction")) {
            // Answered at once with a fixed string; no request is made.
            result.success("1.0.22");
        } else if (methodCall.method.equals("showStatementAction")) {
            // The extras tell H5ContainerActivity which page to load and which title to show. The
            // privacy branch below follows the same pattern.
            Intent intent = new Intent(application, H5ContainerActivity.class);
            intent.putExtra("extra_url", "https://files.example/app协议文件/docs/service_statement.html");
            intent.putExtra("extra_babel_title", "服务协议");
            mRootView.launchActivity(intent);
        } else if (methodCall.method.equals("showPrivacyPolicyAction")) {
            Intent intent = new Intent(application, H5ContainerActivity.class);
            intent.putExtra("extra_url", "https://files.example/app协议文件/docs/privacy_policy.html");
            intent.putExtra("extra_babel_title", "隐私政策");
            mRootView.launchActivity(intent);
        } else if (methodCall.method.equals("changeValue")) {
            // The argument is unboxed to boolean, so a null argument throws. The result only shows
            // a message, and no reply is sent through the Result.
            boolean isOpen = (boolean) methodCall.arguments;
            // The first subscribeOn runs the request on the IO scheduler. The second subscribeOn,
            // placed after doOnSubscribe, makes the loading callback run on the main thread.
            // observeOn delivers onNext there, and bindToLifecycle drops the stream when the view
            // ends. doAfterTerminate hides the loading on both success and error. Every other
            // request here uses this chain.
            mModel.updateSetting("receive_alarm", isOpen).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForAlarm(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForAlarm()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse object) {
                    handleResponse(object);
                }

                private void handleResponse(BaseResponse response) {
                    if (response.isSuccessed()) {
                        mRootView.showMessage(application.getString(R.string.set_success));
                    } else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        } else if (methodCall.method.equals("channel_method_pwd")) {
            // Each of the three arguments must be present, because toString is called on it. An
            // empty oldPassword is replaced by a fixed value before submission. On success the
            // user is logged out with a message to sign in again.
            mModel.submitPayment(TextUtils.isEmpty(methodCall.argument("oldPassword").toString()) ? "123456" : methodCall.argument("oldPassword").toString(), (String) methodCall.argument("newPassword").toString(), (String) methodCall.argument("newPasswordConfirm").toString()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForPassword(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForPassword()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse object) {
                    handleResponse(object);
                }

                private void handleResponse(BaseResponse response) {
                    if (response.isSuccessed()) {
                        AppUtils.logout("密码修改成功，请重新登录");
                    } else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        } else if (methodCall.method.equals("channel_method_bindPhone")) {
            // Both arguments are cast to String and passed unchecked to bindPhone.
            bindPhone((String) methodCall.argument("phone"), (String) methodCall.argument("code"));
        } else if (methodCall.method.equals("channel_method_get_bike")) {
            if (vehicleState != null) {
                // Serialised with GsonFactory's Gson, so the format follows that factory's
                // settings.
                this.result.success(GsonFactory.createGson().toJson(vehicleState));
            }
        }
    }

    /**
     * 绑定手机
     * @param phone
     * @param code
     */
    private void bindPhone(String phone, String code) {
        // The phone and code go to confirmOrder. A successful response logs the user out with a
        // message, so the caller's Result is never answered.
        mModel.confirmOrder(phone, code).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForBindPhone(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForBindPhone()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse object) {
                handleResponse(object);
            }

            private void handleResponse(BaseResponse response) {
                if (response.isSuccessed()) {
                    AppUtils.logout("设置成功，请重新登录");
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * These loading helpers declare Exception so they fit the RxJava Consumer and Action lambdas
     * that call them.
     */
    private void showLoadingForBindPhone(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForBindPhone() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 获取订单列表
     */
    private void fetchOrderShow() {
        // On success the data is serialised with a copy of the app Gson that uses
        // DateFormatUtil.dateTimePattern, so dates reach Dart as formatted strings rather than
        // Gson's default form.
        mModel.getOrderList().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForOrder(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForOrder()).subscribe(new ErrorHandleSubscriber<GetOrderShowResponse>(errorHandler) {
            @Override
            public void onNext(GetOrderShowResponse object) {
                handleResponse(object);
            }

            private void handleResponse(GetOrderShowResponse response) {
                if (response.isSuccessed()) {
                    // A null Result means no call has arrived yet, and the data is then dropped.
                    if (result != null) {
                        result.success(
                            com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().newBuilder().setDateFormat(DateFormatUtil.dateTimePattern).create().toJson(response.getData())
                        );
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    private void showLoadingForUserInfo(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForUserInfo() throws Exception {
        mRootView.hideLoading();
    }

    private void showLoadingForOrder(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForOrder() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 更新昵称
     * @param nickname
     */
    private void updateNickname(String nickname) {
        // The nickname goes in the first parameter of cancelOrder. updateSex fills the second
        // parameter and updateBirthday the third, leaving the others null.
        mModel.cancelOrder(nickname, null, null).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForNickname(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForNickname()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse object) {
                handleResponse(object);
            }

            private void handleResponse(BaseResponse response) {
                if (response.isSuccessed()) {
                    if (result != null) {
                        // The response code is the reply. fetchUserInfo(true) then pushes the
                        // fresh profile over the message channels, because this Result has already
                        // been used.
                        result.success(response.getCode());
                        fetchUserInfo(true);
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    private void showLoadingForNickname(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForNickname() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 获取商品列表
     */
    private void fetchGoodsShow() {
        // Unlike fetchOrderShow, the data is serialised with the app Gson unchanged.
        mModel.getGoodsList().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForGoods(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForGoods()).subscribe(new ErrorHandleSubscriber<GetGoodsShowResponse>(errorHandler) {
            @Override
            public void onNext(GetGoodsShowResponse object) {
                handleResponse(object);
            }

            private void handleResponse(GetGoodsShowResponse response) {
                if (response.isSuccessed()) {
                    if (result != null) {
                        result.success(com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application).gson().toJson(response.getData()));
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    private void showLoadingForGoods(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForGoods() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 执行支付宝支付
     * @param paySdk
     */
    private void runAlipayInBackground(String paySdk) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The second
        // argument asks the SDK to show its own loading indicator. The result map is handed to
        // payHandler so that it is handled on that handler's thread.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(appManager.getCurrentActivity());
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(paySdk, true);

            // what = 1 is the only code payHandler handles.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // money stays "" if the result is not JSON or lacks
                        // alipay_trade_app_pay_response.total_amount. The success steps below
                        // still run in that case.
                        String money = "";
                        try {
                            JSONObject jsonObject = new JSONObject(payResult.getResult());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            money = jsonObject1.getString("total_amount");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The same three success steps run in onWechatPaySuccess.
                        mRootView.onRefresh();
                        fetchVehicleList();
                        if (paySuccessChannel != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("money", money);
                            map.put("payType", "支付宝");
                            paySuccessChannel.send(map);
                        }
                    } else {
                        // Any status other than 9000 is reported only as a generic failure.
                        mRootView.showMessage(application.getString(R.string.pay_failed));
                    }
                    break;
                }
            }
        }
    };

    /**
     * 上传头像
     * @param path 头像的路径
     */
    public void uploadAvatar(String path) {
        // Nothing happens for an empty path or before any method call has stored a Result, because
        // the reply needs that Result.
        if (!TextUtils.isEmpty(path) && result != null) {
            File file = new File(path);
            // The text after the last dot picks the MIME type. "a.PNG" gives "png" and so
            // image/png, while "a.jpeg" gives image/jpg. For a path without a dot, lastIndexOf
            // returns -1, the whole path is compared, and the result is image/jpg.
            RequestBody requestBody = RequestBody.create(MediaType.parse(path.substring(path.lastIndexOf(".") + 1).toLowerCase().equals("png") ? "image/png" : "image/jpg"), file);
            // The file is sent as the multipart field "file" with its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mModel.uploadAvator(part).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForAvatar(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForAvatar()).subscribe(new ErrorHandleSubscriber<UpdateAvatorResponse>(errorHandler) {
                @Override
                public void onError(Throwable t) {
                    Log.e(TAG, "error:" + t.getMessage());
                    mRootView.showMessage(t.getMessage());
                }

                @Override
                public void onNext(UpdateAvatorResponse object) {
                    handleResponse(object);
                }

                private void handleResponse(UpdateAvatorResponse response) {
                    if (response.isSuccessed()) {
                        Map<String, Object> temp = new HashMap<>();
                        // The returned avatar is a path, so it is prefixed with the API base
                        // address. The token stored under key_token goes with it so Dart can load
                        // the image.
                        temp.put("imageurl", "http://api.example:80" + response.getData().getAvatar());
                        temp.put("x-auth-token", Hawk.get("key_token"));
                        result.success(temp);
                    } else {
                        mRootView.showMessage("" + response.getMessage());
                    }
                }
            });
        }
    }

    private void showLoadingForAvatar(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForAvatar() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 更新生日，成功后返回年龄
     * @param date
     */
    public void updateBirthday(Date date) {
        try {
            // The age is computed before the request, and a successful response sends it as the
            // reply.
            int age = DateTimeUtil.calculateAge(date);
            String dateStr = DateTimeUtil.formatDate(date);
            // The try block covers calculateAge, formatDate and building the chain. Errors during
            // the request go to the subscriber, not to this catch.
            mModel.cancelOrder(null, null, dateStr).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForDate(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForDate()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse object) {
                    handleResponse(object);
                }

                private void handleResponse(BaseResponse response) {
                    if (response.isSuccessed()) {
                        if (result != null) {
                            result.success(age);
                        }
                    } else {
                        mRootView.showMessage(response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingForDate(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForDate() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 更新性别
     * @param sex
     */
    public void updateSex(String sex) {
        // On success the reply is the sex string that was submitted.
        mModel.cancelOrder(null, sex, null).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForSetting(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForSetting()).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse object) {
                handleResponse(object);
            }

            private void handleResponse(BaseResponse response) {
                if (response.isSuccessed()) {
                    if (result != null) {
                        result.success(sex);
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 提交支付
     * @param goodsAndVidBeans
     * @param payType 0 支付宝，1 微信
     */
    public void payOrders(List<GoodsAndVidBean> goodsAndVidBeans, int payType) {
        // A null or empty list does nothing. Otherwise both listed permissions must be granted
        // before the order is sent.
        if (goodsAndVidBeans != null && goodsAndVidBeans.size() > 0) {
            com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // 请求权限成功
                    List<String> ids = new ArrayList<>();
                    String vid = "";
                    // totalPrice is reset on each attempt. Every non-null bean adds its id and
                    // price, and vid keeps the last bean's value. For example, beans (id 3, vid 7,
                    // price 9.9) and (id 5, vid 8, price 20) give ids ["3","5"], vid "8" and a
                    // total of 29.9.
                    totalPrice = 0f;
                    for (GoodsAndVidBean goodsAndVidBean : goodsAndVidBeans) {
                        if (goodsAndVidBean != null) {
                            ids.add(goodsAndVidBean.getId() + "");
                            vid = goodsAndVidBean.getVid() + "";
                            totalPrice += goodsAndVidBean.getPrice();
                        }
                    }
                    mModel.getToPayInfo(vid, payType, ids).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForPay(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForPay()).subscribe(new ErrorHandleSubscriber<GetTopayResponse>(errorHandler) {
                        @Override
                        public void onNext(GetTopayResponse object) {
                            handleResponse(object);
                        }

                        private void handleResponse(GetTopayResponse response) {
                            if (response.isSuccessed()) {
                                // payType 0 goes to Alipay and 1 to WeChat. Any other value, or a
                                // response without the matching SDK payload, gets no payment and
                                // no message.
                                if (payType == 0) {
                                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getAlipay_sdk())) {
                                        runAlipayInBackground(response.getData().getAlipay_sdk());
                                    }
                                } else if (payType == 1) {
                                    if (response.getData() != null && response.getData().getWxpay_sdk() != null) {
                                        payWithWeChat(response.getData().getWxpay_sdk());
                                    }
                                }
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    });
                }

                // 请求权限失败
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    mRootView.showMessage(application.getString(R.string.request_permission_failed));
                }

                // 权限被拒绝且不再询问时提示去设置
                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    // The current activity is cast to BaseActivity to get its fragment manager for
                    // the settings dialog, so this path needs the foreground activity to be one.
                    PermissionSettingsJumper jumper = new PermissionSettingsJumper(application, ((com.jess.arms.base.BaseActivity) appManager.getCurrentActivity()).getSupportFragmentManager());
                    jumper.showPermissionDialog(application.getString(R.string.ali_pay_permission_forbid), application.getString(R.string.ali_pay_permission_request_content));
                }

                // These helpers live in the anonymous class because the chain is built inside
                // onRequestPermissionSuccess.
                private void showLoadingForPay(Disposable disposable) throws Exception {
                    mRootView.showLoading();
                }

                private void hideLoadingForPay() throws Exception {
                    mRootView.hideLoading();
                }

            }, mRootView.getRxPermissions(), errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(boolean isChannel) {
        // isChannel chooses where the profile goes: true pushes it on both user-info message
        // channels, and false replies through the stored Result.
        mModel.fetchUserInfo().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForUserInfo(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForUserInfo()).subscribe(new ErrorHandleSubscriber<GetUserInfoResponse>(errorHandler) {
            @Override
            public void onNext(GetUserInfoResponse object) {
                handleResponse(object);
            }

            private void handleResponse(GetUserInfoResponse response) {
                if (response.isSuccessed()) {
                    if (isChannel) {
                        // Only userInfoChannel is checked, but userInfoChannel2 is created in the
                        // same registerChannels call, so both exist together.
                        if (userInfoChannel == null || response.getData() == null) {
                            return;
                        }
                        // Only relative avatars are prefixed. "/img/a.png" becomes the base
                        // address plus "/img/a.png", while a value starting with "http" is kept as
                        // is.
                        if (!TextUtils.isEmpty(response.getData().getAvatar()) && !response.getData().getAvatar().startsWith("http")) {
                            response.getData().setAvatar("http://api.example:80" + response.getData().getAvatar());
                        }
                        Map data = BeanMapUtils.toMap(response.getData());
                        if (response.getData().getAttributes() != null) {
                            // StandardMessageCodec only encodes standard types such as maps,
                            // lists, strings and numbers. The attributes bean is therefore turned
                            // into a nested map before sending, as toMap itself does.
                            data.put("attributes", BeanMapUtils.toMap(response.getData().getAttributes()));
                        }
                        // imageurl repeats the avatar and x-auth-token comes from Hawk, so Dart
                        // can load the avatar with the session token.
                        data.put("imageurl", response.getData().getAvatar());
                        data.put("x-auth-token", Hawk.get("key_token"));
                        userInfoChannel.send(data);
                        userInfoChannel2.send(data);
                    } else {
                        // An early return here or in the channel branch also skips the avatar
                        // caching below.
                        if (result == null || response.getData() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getData().getAvatar()) && !response.getData().getAvatar().startsWith("http")) {
                            response.getData().setAvatar("http://api.example:80" + response.getData().getAvatar());
                        }
                        Map data = BeanMapUtils.toMap(response.getData());
                        data.put("imageurl", response.getData().getAvatar());
                        data.put("x-auth-token", Hawk.get("key_token"));
                        result.success(data);
                    }
                    // The final avatar URL, already prefixed, is cached under key_user_avator for
                    // other screens.
                    Hawk.put("key_user_avator", response.getData().getAvatar());
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取车辆列表
     */
    public void fetchVehicleList() {
        // The list is pushed over bikeListChannel instead of being returned through the Result.
        // This is why the Alipay and WeChat success paths can call it without a pending call.
        mModel.getVehicleList().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> showLoadingForVehicleList(disposable)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).doAfterTerminate(() -> hideLoadingForVehicleList()).subscribe(new ErrorHandleSubscriber<GetVehicleListResponse>(errorHandler) {
            @Override
            public void onNext(GetVehicleListResponse object) {
                handleResponse(object);
            }

            private void handleResponse(GetVehicleListResponse response) {
                if (response.isSuccessed()) {
                    if (bikeListChannel != null) {
                        List<VehicleStateBean> vehicles = new ArrayList<>();
                        // A missing or empty list still sends "[]" and posts an empty list.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            for (VehicleStateBean vehicleList1 : response.getData()) {
                                // Only vehicles whose device type is "D3" are kept. getDeviceType
                                // must be non-null, because equals is called on it.
                                if (vehicleList1.getDeviceType().equals("D3")) {
                                    vehicles.add(vehicleList1);
                                }
                            }
                        }
                        bikeListChannel.send(GsonFactory.createGson().toJson(vehicles));
                        // The same filtered list goes to EventBus subscribers tagged
                        // update_all_data. Both sends are skipped when the channel was never
                        // registered.
                        EventBus.getDefault().post(vehicles, "update_all_data");
                    }
                } else {
                    mRootView.showMessage(response.getMessage());
                }
            }
        });
    }

    private void showLoadingForVehicleList(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForVehicleList() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The setting, alarm and password helpers below are separate copies of the same show and hide
     * pair, one for each request.
     */
    private void showLoadingForSetting(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForSetting() throws Exception {
        mRootView.hideLoading();
    }

    private void showLoadingForAlarm(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForAlarm() throws Exception {
        mRootView.hideLoading();
    }

    private void showLoadingForPassword(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForPassword() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 注册微信SDK
     */
    public void registerWxApi() {
        // The app id string is fixed here. Until this runs, WeChat payment is skipped.
        wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 执行微信支付
     * @param data
     */
    private void payWithWeChat(GetTopayResponse.DataBean.WxPaySdkBean data) {
        if (wxApi != null) {
            // WeChat must be installed and report a supported API level at least as high as the
            // constant. Otherwise the user only gets a message and no request is sent.
            if (!wxApi.isWXAppInstalled()) {
                mRootView.showMessage(application.getString(R.string.please_install_wechat));
            } else if (wxApi.getWXAppSupportAPI() >= 570425345) {
                PayReq req = new PayReq();
                // Every PayReq field is copied unchanged from the server's prepay data, including
                // its sign.
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.packageValue = data.getPackageX();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.sign = data.getSign();
                // The whole request, sign included, is written to the log before sending.
                com.jess.arms.utils.LogUtils.warnInfo(TAG, "===========================" + req.toString());
                wxApi.sendReq(req);
            } else {
                mRootView.showMessage(application.getString(R.string.wechat_not_support_pay));
            }
        }
    }

    /**
     * 微信支付成功回调
     */
    public void onWechatPaySuccess(String money) {
        // Same success steps as the Alipay branch of payHandler. The amount sent is totalPrice
        // from the last payOrders call, not the money parameter.
        mRootView.onRefresh();
        fetchVehicleList();
        if (paySuccessChannel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("money", totalPrice + "");
            map.put("payType", "微信");
            paySuccessChannel.send(map);
        }
    }
}
