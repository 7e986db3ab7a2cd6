/*
 * Static helpers with no instance state, grouped around vehicle state: session teardown, map
 * markers and camera moves, coordinate offsets, Bluetooth lookups, push and analytics startup, and
 * small formatting routines. Session teardown in logout and clearExperienceAccount reads the user
 * id from Hawk storage to unbind the push alias. It then clears the message repositories and
 * deletes the token, uid and experience-flag keys, so the uid must be read before those deletes.
 * The Bluetooth checks scan BleManager's list of connected devices and then confirm that the
 * chosen device is still connected. Startup goes through initAnalytics, which creates the
 * notification channel and registers push before it configures analytics.
 */
package com.tortetia.zhijia.app.utils;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.AppPaths;
import com.tortetia.zhijia.app.BleService;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Prefers the binder's username and falls back to the phone when the username is empty.
     * Returns an empty string when both are empty or the bean is null.
     */
    public static String getBinderName(VehicleBinderBean vehicleBinderBean) {
        String binderName = "";
        if (vehicleBinderBean != null && !TextUtils.isEmpty(vehicleBinderBean.getUsername())) {
            binderName = vehicleBinderBean.getUsername();
        } else if (vehicleBinderBean != null && !TextUtils.isEmpty(vehicleBinderBean.getPhone())) {
            binderName = vehicleBinderBean.getPhone();
        }
        return binderName;
    }

    /**
     * 格式化数字，保留12位小数
     */
    public static String formatDecimal(Object num) {
        // The pattern forces at least one integer digit and exactly twelve fraction digits, so 1.5
        // becomes 1.500000000000. Extra digits are rounded by DecimalFormat's default half-even
        // mode, and separators follow the default locale. num must be a Number, or format throws
        // IllegalArgumentException.
        DecimalFormat df = new DecimalFormat();
        String style = "0.000000000000";
        df.applyPattern(style);
        String s = df.format(num);
        return s;
    }

    public static String getLastFive(String content) {
        // content must be non-null. For example "1234567" yields "34567", while strings of five
        // characters or fewer come back unchanged.
        if (content.length() > 5) {
            return content.substring(content.length() - 5);
        } else {
            return content;
        }
    }

    public static String mapToJson(Map map) {
        // With complex key serialization on, a map whose keys serialize to JSON objects or arrays
        // is written as an array of [key, value] pairs instead of using each key's toString.
        // String and primitive keys still give an ordinary JSON object.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .create();
        return gson.toJson(map);
    }

    public static void clearExperienceAccount() {
        // Runs only when the stored experience flag is present and true; ordinary accounts are
        // left untouched.
        if (Hawk.get("is_experience_account") != null
                && (boolean) Hawk.get("is_experience_account")) {
            // The uid is read here, before the Hawk keys are deleted below, because after the
            // deletes the alias would be built from a missing value. The removeAlias callbacks
            // ignore both outcomes, so cleanup goes on whether or not unbinding succeeds.
            String currentAlias = Hawk.get("key_uid") + "";
            PushServiceFactory.getCloudPushService().removeAlias(currentAlias, new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {

                }
            });
            // The current activity is preferred, then the top activity; when neither exists, the
            // repositories receive a null context.
            Activity context = null;
            if (com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity() != null) {
                context = com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity();
            } else if (com.jess.arms.integration.AppManager.getAppManager().getTopActivity() != null) {
                context = com.jess.arms.integration.AppManager.getAppManager().getTopActivity();
            }
            MsgBeanRepository msgBeanRepository = new MsgBeanRepository(context);
            MsgSenderRepository msgSenderRepository = new MsgSenderRepository(context);

            msgBeanRepository.deleteAllMessages();
            msgSenderRepository.deleteAllSenders();

            // These four keys make up the stored session, and logout deletes the same set.
            Hawk.delete("key_token");
            Hawk.delete("key_new_token");
            Hawk.delete("key_uid");
            Hawk.delete("is_experience_account");
        }
    }

    /**
     * 初始化友盟统计
     */
    public static void initAnalytics(Application application) {
        if (application != null) {
            // Push setup, including the notification channel, happens before analytics is
            // configured, and nothing is initialized when application is null.
            initPush(application);
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY"
                    , "um_channel_zhijia", UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    /**
     * 点位靠近屏幕边缘时，把地图移动到该点
     */
    public static void moveCameraIfOutside(AMap amap, Context context, LatLng position) {

        Point p = amap.getProjection().toScreenLocation(position);
        // The margins are 200 pixels at the top, left and right and 500 at the bottom. On a 1080
        // by 2000 screen, a point projected to y 1600 exceeds 1500 and triggers a recenter, while
        // one at (540, 1000) does not.
        if (p.y < 200 || p.y > getScreenHeight(context) - 500 || p.x < 200 || p.x > getScreenWidth(context) - 200) {
            // The new camera keeps the current zoom and resets tilt and bearing to zero, so the
            // point is animated to the screen center.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(position,
                    amap.getCameraPosition().zoom, 0, 0));
            if (update != null) {
                amap.animateCamera(update);
            }
        }

    }

    public static boolean hasAlarm(VehicleStateBean.AttributesBean attributesBean) {
        boolean hasAlarm = false;
        // Any one of the five alarm flags being present and true is enough. Null flags count as
        // not raised, and a null bean gives false.
        if ((attributesBean != null)
                && ((attributesBean.getMsg_lowPower() != null && attributesBean.getMsg_lowPower().isValue())
                || (attributesBean.getMsg_vibration() != null && attributesBean.getMsg_vibration().isValue())
                || ((attributesBean.getPhone_illegalMoving() != null) && attributesBean.getPhone_illegalMoving().isValue())
                || ((attributesBean.getPhone_powerCut() != null) && attributesBean.getPhone_powerCut().isValue())
                || ((attributesBean.getPhone_removing() != null) && attributesBean.getPhone_removing().isValue())
        )) {
            hasAlarm = true;
        }
        return hasAlarm;
    }

    /**
     * 蓝牙是否连接
     *
     * @param vehicleState
     */
    public static boolean isBleConnected(VehicleStateBean vehicleState) {

        // Devices are matched by their exact name, built as DY followed by the device type and
        // IMEI; vehicleState must be non-null.
        String scanDeviceSn = "DY" + vehicleState.getDeviceType() + vehicleState.getImei();
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();

        BleDevice bleDevice = null;
        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (int i = 0; i < bleDeviceList.size(); i++) {
                BleDevice candidate = bleDeviceList.get(i);
                if (!TextUtils.isEmpty(candidate.getName()) && candidate.getName().equals(scanDeviceSn)) {
                    bleDevice = candidate;
                    break;
                }
            }
        }

        // The first name match is checked again with isConnected, so a device that is still listed
        // but already disconnected yields false.
        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param file 要删除的文件
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(File file) {
        boolean result = false;
        if (file != null && file.isFile() && file.exists()) {
            // The file is first renamed to a sibling named with the current millisecond time, and
            // that new name is what gets deleted. If the rename fails, the new path normally does
            // not exist, so delete returns false and the original file stays.
            String internalPath = file.getParent() + File.separator + System.currentTimeMillis();
            File to = new File(internalPath);
            file.renameTo(to);
            result = to.delete();
        }
        return result;
    }

    public static BitmapDescriptor createTitleMarker(Context context, String title) {
        View titleMarker = LayoutInflater.from(context).inflate(R.layout.layout_info_window_map_alarm_nomal_point, null);
        TextView tvTitle = titleMarker.findViewById(R.id.tv_info_window_title);
        LinearLayout llSpanInfo = titleMarker.findViewById(R.id.ll_span_infowindow);

        // An empty or null title hides the title view, while the span container is always shown.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        llSpanInfo.setVisibility(View.VISIBLE);

        // fromView renders the inflated view into the marker bitmap, so the descriptor reflects
        // the texts and visibility set above.
        return BitmapDescriptorFactory.fromView(titleMarker);
    }

    public static BitmapDescriptor createAlarmMarker(Context context) {
        View alarmMarker = LayoutInflater.from(context).inflate(R.layout.layout_marker_alarm, null);
        return BitmapDescriptorFactory.fromView(alarmMarker);
    }

    public static BitmapDescriptor createPositionMarker(Context context) {
        View alarmMarker = LayoutInflater.from(context).inflate(R.layout.layout_marker_position, null);
        return BitmapDescriptorFactory.fromView(alarmMarker);
    }

    public static BitmapDescriptor createMarkerView(Context context, String title, String desc, int type, MarkerOptions markerOptions) {

        View nomalPoint;
        // Type 2 selects the end-point layout; every other value uses the normal point layout.
        if (type == 2) {
            nomalPoint = LayoutInflater.from(context).inflate(R.layout.layout_info_window_map_end_point, null);
            markerOptions.anchor(0.5f, 0.9f);
        } else {
            nomalPoint = LayoutInflater.from(context).inflate(R.layout.layout_info_window_map_nomal_point, null);
        }

        TextView tvTitle = nomalPoint.findViewById(R.id.tv_info_window_title);
        TextView tvDesc = nomalPoint.findViewById(R.id.tv_info_window_snippet);
        LinearLayout llSpanInfo = nomalPoint.findViewById(R.id.ll_span_infowindow);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Title and description are hidden independently, so a marker can show either line, both
        // or neither.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        llSpanInfo.setVisibility(View.VISIBLE);

        // This call applies to every type and places the geographic point at the horizontal
        // center, 90 percent of the way down the view. It changes the caller's markerOptions, so
        // the anchor lives on those options rather than in the returned descriptor.
        markerOptions.anchor(0.5f, 0.9f);
        return BitmapDescriptorFactory.fromView(nomalPoint);
    }

    public static LatLng convertLatLng(Context context, double latitude, double longitude) {
        // Treats the input as a GPS coordinate and returns the point converted by the map SDK; a
        // new converter is made on each call.
        CoordinateConverter converter = new CoordinateConverter(context);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(new LatLng(latitude, longitude));
        // 执行转换操作
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public static LatLng convertCoordinate(LatLng bLatLng) {
        // Passes the point through GpsCoordinateConverter.toWgs84 and repackages the result as a
        // map LatLng, latitude first.
        LatLonPoint latLonPoint = GpsCoordinateConverter.toWgs84(bLatLng.latitude, bLatLng.longitude);
        LatLng aLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        return aLatLng;
    }

    // 按航向角和距离（米）偏移经纬度，返回 {经度, 纬度}
    public static Double[] offsetCoordinate(double longitude, double latitude, Integer heading, double meter) {
        Double[] locationResult = new Double[2];
        // A null heading, or a distance of zero or less, returns the input unchanged. With heading
        // 0 and 100 meters, the longitude stays the same because sin 0 is 0, and the latitude
        // grows by 100 / 111198.92, about 0.000899 degrees. Heading 90 moves the longitude
        // instead. The longitude step is divided by cos(latitude), so the same distance gives a
        // larger longitude change far from the equator.
        if (heading != null && meter > 0) {
            locationResult[0] = ((meter * 180 * Math.sin(heading * Math.PI / 180)) / (2.0015806220738243E07 * Math.cos(latitude * Math.PI / 180)) + longitude);
            locationResult[1] = ((meter * Math.cos(heading * Math.PI / 180)) / 111198.9234485458 + latitude);
        } else {
            locationResult[0] = longitude;
            locationResult[1] = latitude;
        }
        return locationResult;
    }

    public static LatLng offsetLatLng(LatLng currentLocation, float currentSpeed, int bearing) {
        // currentSpeed is passed straight through as the distance in meters. The {longitude,
        // latitude} array is swapped back into LatLng's latitude-first order, and a speed of zero
        // returns the same position.
        Double[] locationArray = AppUtils.offsetCoordinate(currentLocation.longitude, currentLocation.latitude, bearing, currentSpeed);
        return new LatLng(locationArray[1], locationArray[0]);
    }


    /**
     * 在列表中查找id相同的车辆
     */
    public static VehicleStateBean findSameVehicle(VehicleStateBean vehicleStateBean,
                                                   List<VehicleStateBean> vehicleStateBeanList) {
        VehicleStateBean finalRecord = null;
        if (vehicleStateBean != null && vehicleStateBeanList != null && vehicleStateBeanList.size() > 0) {
            for (int i = 0; i < vehicleStateBeanList.size(); i++) {
                // Returns the first list element whose id equals the given one. Returns null when
                // nothing matches or when either input is null or empty.
                if (vehicleStateBean.getId() == vehicleStateBeanList.get(i).getId()) {
                    finalRecord = vehicleStateBeanList.get(i);
                    break;
                }
            }
        }
        return finalRecord;
    }


    public static String getAddressTitle(Context context, RegeocodeResult regeocodeResult, int rCode) {
        String title = context.getString(R.string.unknown);
        // Only a result code of 1000 is read; any other code, or a missing address, keeps the
        // localized unknown string.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // The title of the first nearby POI is preferred over the formatted address.
                if (regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0) {
                    PoiItem poiItem = regeocodeAddress.getPois().get(0);
                    title = poiItem.getTitle();
                } else {
                    title = regeocodeAddress.getFormatAddress();
                }
            }
        }
        return title;
    }


    public static double toAmplitude(int db) {
        // Only the magnitude of db is used: it is offset by 59 and converted with 10^(x/20). So
        // -79 gives 10, -59 gives 1 and -39 gives 0.1, and a more negative reading yields a larger
        // value.
        int diff = Math.abs(db) - 59;
        double amplitude = Math.pow(10, (double) diff / 20);
        return amplitude;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * diemen selects the returned dimension: 0 gives the width in pixels, 1 gives the height, and
     * anything else gives 0. Every call also logs the full metrics under the h_bl tag.
     */
    public static int getScreenSize(Context context, int diemen) {
        int w = 0, h = 0;

        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        Log.d("h_bl", "屏幕宽度（像素）：" + w);
        Log.d("h_bl", "屏幕高度（像素）：" + h);
        Log.d("h_bl", "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d("h_bl", "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d("h_bl", "屏幕宽度（dp）：" + (int) (w / density));
        Log.d("h_bl", "屏幕高度（dp）：" + (int) (h / density));

        if (diemen == 0) {
            return w;
        } else if (diemen == 1) {
            return h;
        } else {
            return 0;
        }

    }

    // 根据两个开关状态返回报警模式位掩码
    public static int getAlarmMode(ToggleButton switch1, ToggleButton switch2) {
        int mode = -1;
        // Bit 0 is set whenever either switch is on, bit 1 follows switch1 and bit 2 follows
        // switch2. So both on gives 7, only switch1 gives 3, only switch2 gives 5, and both off
        // gives 0.
        if (switch1.isChecked() && switch2.isChecked()) {
            mode = 0b111;
        } else if (switch1.isChecked() && !switch2.isChecked()) {
            mode = 0b011;
        } else if (!switch1.isChecked() && switch2.isChecked()) {
            mode = 0b101;
        } else if (!switch1.isChecked() && !switch2.isChecked()) {
            mode = 0b000;
        }
        return mode;
    }

    /**
     * Same exact-name lookup and connection check as isBleConnected, but it returns the matched
     * device. Returns null when none is found or the device is no longer connected.
     */
    public static BleDevice findBleDevice(VehicleStateBean vehicleState) {
        String scanDeviceSn = "DY" + vehicleState.getDeviceType() + vehicleState.getImei();
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();

        BleDevice bleDevice = null;
        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (int i = 0; i < bleDeviceList.size(); i++) {
                BleDevice candidate = bleDeviceList.get(i);
                if (!TextUtils.isEmpty(candidate.getName()) && candidate.getName().equals(scanDeviceSn)) {
                    bleDevice = candidate;
                    break;
                }
            }
        }

        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
            return bleDevice;
        } else {
            return null;
        }
    }

    public static void logout(String loginMsg) {
        // Unlike clearExperienceAccount, this runs with no account check. The alias is built from
        // the uid before the uid key is deleted further down.
        String currentAlias = Hawk.get("key_uid") + "";
        PushServiceFactory.getCloudPushService().removeAlias(currentAlias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }
        });

        Context context = null;
        if (com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity() != null) {
            context = com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity();
        } else if (com.jess.arms.integration.AppManager.getAppManager().getTopActivity() != null) {
            context = com.jess.arms.integration.AppManager.getAppManager().getTopActivity();
        }

        // BleService is stopped only when an activity is available to act as the context.
        if (context != null) {
            Intent intent = new Intent(context, BleService.class);
            context.stopService(intent);
        }

        MsgBeanRepository msgBeanRepository = new MsgBeanRepository(context);
        MsgSenderRepository msgSenderRepository = new MsgSenderRepository(context);

        msgBeanRepository.deleteAllMessages();
        msgSenderRepository.deleteAllSenders();

        // These are the same four session keys as in clearExperienceAccount. key_username and
        // key_uphone, which getLoginName reads, are left in place.
        Hawk.delete("key_token");
        Hawk.delete("key_new_token");
        Hawk.delete("key_uid");
        Hawk.delete("is_experience_account");
        // The login screen is started through AppManager. It carries the optional message in
        // extra_pop_login_msg only when that message is non-empty.
        Intent i = new Intent(context, LoginActivity.class);
        if (!TextUtils.isEmpty(loginMsg)) {
            i.putExtra("extra_pop_login_msg", loginMsg);
        }
        com.jess.arms.integration.AppManager.getAppManager().startActivity(i);
        if (com.jess.arms.integration.AppManager.getAppManager().getActivityList() != null && com.jess.arms.integration.AppManager.getAppManager().getActivityList().size() > 0) {
            for (Activity activity : com.jess.arms.integration.AppManager.getAppManager().getActivityList()) {
                // Every activity in AppManager's list is finished except LoginActivity instances,
                // so any login screen already open is kept.
                if (!(activity instanceof LoginActivity)) {
                    activity.finish();
                }
            }
        }
    }

    public static String getLoginName() {
        String username = (String) Hawk.get("key_username");
        String uPhone = (String) Hawk.get("key_uphone");
        // Only a null username falls back to the phone, so an empty stored username is still
        // returned; if both are missing, the result is null.
        if (username == null) {
            return uPhone;
        } else {
            return username;
        }
    }

    public static double roundDouble(double detail, int newScale) {

        // The BigDecimal holds the exact binary value of the double and rounds half up at newScale
        // digits. For example, 1.2367 with scale 2 gives 1.24, and 1234.5 with scale -2 gives
        // 1200.0.
        BigDecimal bg = new BigDecimal(detail);
        double f1 = bg.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    public static String getAlarmMessage(String alarmKey) {
        // The lookup table is rebuilt on every call. Keys that are not listed, including null,
        // fall back to the unknown-alarm text.
        Map<String, String> alarmMessageList = new HashMap<>();
        alarmMessageList.put("illegalMoving", "非法位移报警");
        alarmMessageList.put("powerCut", "断电报警");
        alarmMessageList.put("removing", "拆除报警");
        alarmMessageList.put("vibration", "震动报警");
        alarmMessageList.put("lowBattery", "低电量报警");
        alarmMessageList.put("inFence", "进围栏报警");
        alarmMessageList.put("outFence", "出围栏报警");
        String alarmText = "未知报警";
        if (alarmMessageList.containsKey(alarmKey)) {
            alarmText = alarmMessageList.get(alarmKey);
        }
        return alarmText;
    }

    public static String saveQrImage(Bitmap bitmap) {
        String s = "";
        try {
            Log.i("savePic", "start savePic");
            // The image always goes to qr.png in the download directory, and any earlier file with
            // that name is deleted first.
            File file = new File(AppPaths.downloadDir, "qr.png");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            Log.i("savePic", "strFileName 1= " + file.getPath());
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // On success this returns AppPaths.qrCodePath. Any IO failure returns "".
            s = AppPaths.qrCodePath;
            Log.i("savePic", "save pic OK!");
        } catch (FileNotFoundException e) {
            Log.i("savePic", "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("savePic", "IOException");
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 初始化推送
     */
    public static void initPush(Application application) {
        //创建notificationChannel
        createNotificationChannel(application.getApplicationContext());
        //初始化SDK
        PushServiceFactory.init(application.getApplicationContext());

        // Registration is asynchronous and both callbacks only log. The device id logged on
        // success is the same value that getDeviceId reads.
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(application.getApplicationContext(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                com.jess.arms.utils.LogUtils.debugInfo("alipush", "init cloudchannel success");
                com.jess.arms.utils.LogUtils.debugInfo("alipush", "deviceId:" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                com.jess.arms.utils.LogUtils.debugInfo("alipush", "init cloudchannel failed -- errorcode:" + errorCode +
                        " -- errorMessage:" + errorMessage);
            }
        });
        //华为辅助通道注册
        HuaWeiRegister.register(application);
    }

    public static void createNotificationChannel(Context context) {
        // 通知渠道的id
        String id = "1";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "notification channel";
        // 用户可以看到的通知渠道的描述
        String description = "notification description";
        // Notification channels exist only from API 26, so on older versions this does nothing.
        // Creating an existing channel id again updates its name and description but keeps the
        // user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The first value is the delay before vibrating, and later values alternate vibrate
            // and pause durations in milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // From API 19 the LOCATION_MODE setting decides, and a missing setting counts as disabled.
        // Older versions treat a non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    /**
     * 是否设备已经或者连接上，有绑定的设备
     *
     * @param vehicleStateBean
     * @return
     */
    public static boolean isDeviceConnected(VehicleStateBean vehicleStateBean) {
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        boolean isConnected = false;
        // A null or empty list of connected devices gives false at once.
        if (bleDeviceList == null || BleManager.getInstance().getAllConnectedDevice().size() <= 0) {
            return isConnected;
        } else {
            BleDevice bleDevice = null;
            BleDevice bleDeviceTemp = null;
            for (int i = 0; i < BleManager.getInstance().getAllConnectedDevice().size(); i++) {
                bleDeviceTemp = BleManager.getInstance().getAllConnectedDevice().get(i);
                if (bleDeviceTemp != null && !TextUtils.isEmpty(bleDeviceTemp.getName()) && vehicleStateBean != null && !TextUtils.isEmpty(vehicleStateBean.getImei())) {
                    // Unlike isBleConnected, a name only has to end with the IMEI, so any prefix
                    // matches. A null vehicle or an empty IMEI never matches.
                    if (bleDeviceTemp.getName().endsWith(vehicleStateBean.getImei())) {
                        bleDevice = bleDeviceTemp;
                        break;
                    }
                }

            }

            if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
                isConnected = true;
            }

            return isConnected;

        }
    }


    public static boolean isNewerVersion(String oldVersion, String newVersion) {
        String[] newV = newVersion.split("\\.");
        String oldVersionTemp = oldVersion;
        String[] old = oldVersion.split("\\.");
        // A shorter old version is padded with .0 parts so both arrays line up. For example, old
        // 1.2 against new 1.2.1 becomes 1.2.0, and the third part, 1 > 0, gives true.
        if (old.length < newV.length) {
            int length = newV.length - old.length;
            for (int i = 0; i < length; i++) {
                oldVersionTemp = oldVersionTemp + ".0";
            }
        }

        old = oldVersionTemp.split("\\.");
        try {
            // Parts are compared as numbers from left to right, and the first difference decides.
            // Equal versions return false. When old has more parts than new, only the parts of new
            // are compared, so 1.2.1 against 1.2 also returns false.
            for (int i = 0; i < newV.length; i++) {
                int newPart = Integer.parseInt(newV[i]);
                int oldPart = Integer.parseInt(old[i]);
                if (newPart > oldPart) {
                    return true;
                } else if (newPart < oldPart) {
                    return false;
                }
            }
        } catch (Exception e) {
            // 版本号格式不正确时视为不是新版本
        }
        return false;
    }

    /**
     * This phone's push device id, which the server uses to reach the phone about a bind request.
     */
    public static String getDeviceId() {
        return PushServiceFactory.getCloudPushService().getDeviceId();
    }

    /**
     * 获取vehicle有管理员权限.
     *
     * @param vehicleStateBeanList
     * @return
     */
    public static boolean hasManageableVehicle(List<VehicleStateBean> vehicleStateBeanList) {
        boolean hasManageVehicle = false;
        if (vehicleStateBeanList != null
                && vehicleStateBeanList.size() > 0) {
            for (VehicleStateBean vehicle : vehicleStateBeanList) {
                // Any one vehicle that is manageable and has a non-empty IMEI makes the result
                // true. The loop keeps scanning but never resets the flag, and list elements must
                // be non-null.
                if (vehicle.isManageable() && !TextUtils.isEmpty(vehicle.getImei())) {
                    hasManageVehicle = true;
                }
            }
        }
        return hasManageVehicle;
    }
}
