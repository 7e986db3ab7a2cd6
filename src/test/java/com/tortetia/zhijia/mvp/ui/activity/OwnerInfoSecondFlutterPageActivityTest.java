/*
 * Drives the Flutter-hosting profile, settings and recharge screen the way its Dart pages do.
 * Calls go through callFromDart on the FlutterView found for the route, and the tests check
 * replies, messages the screen sent to the page (getSent), toasts, dialogs, started activities and
 * the fake server's state. Each test signs in, may set bike so that open adds an equipment extra,
 * and then opens a route. call and reply use the page field, so they only work after open. Payment
 * tests share showPaySheet and check that only a successful WeChat or Alipay result reaches the
 * page.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.server.State;
import com.tortetia.zhijia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.view.FlutterView;

public class OwnerInfoSecondFlutterPageActivityTest extends AppTest {
    /**
     * Channel on which the screen pushes user info to the page; on open, the same channel name
     * with suffix "2" also gets a copy.
     */
    static final String USER_INFO = "com.tortetia.electromobile/get_user_info";
    /**
     * Set by open and replaced on each call, so a test that opens several routes always talks to
     * the latest screen.
     */
    private OwnerInfoSecondFlutterPageActivity activity;
    private FlutterView page;
    /**
     * Stays null unless a test assigns it before open; when set, open passes the bike as the
     * equipment extra.
     */
    private State.Vehicle bike;

    private void open(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerInfoSecondFlutterPageActivity.class)
                .putExtra("extra_route_page", route);
        // The equipment extra is built from JSON holding only the bike's id and the nickname Blue.
        if (bike != null) {
            intent.putExtra("extra_equipment", new Gson().fromJson("{\"id\":" + bike.id + ",\"nickname\":\"Blue\"}", VehicleStateBean.class));
        }
        activity = Robolectric.buildActivity(OwnerInfoSecondFlutterPageActivity.class, intent).setup().get();
        // The page is looked up by route after setup, so it is the view the new activity created.
        page = FlutterView.forRoute(route);
    }

    /** Calls a method as the Dart page does; the replies arrive in the returned list. */
    private List<Object> call(String method, Object args) {
        // Replies can arrive after callFromDart returns, while waitUntil keeps reading the list,
        // so a thread-safe list is used.
        List<Object> replies = new CopyOnWriteArrayList<>();
        assertTrue(page.callFromDart("com.pages.your/native_get", method, args, replies::add));
        return replies;
    }

    /**
     * Waits until at least one reply arrives and returns only the first one.
     */
    private Object reply(String method, Object args) {
        List<Object> replies = call(method, args);
        waitUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    private void waitForToast(int text) {
        // Only the latest toast is compared, so an older toast with the same text counts only
        // while it is still the latest.
        waitUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the sheet the screen showed last. */
    private View sheet() {
        // Idling first lets a just-requested fragment transaction run, so the sheet that was shown
        // last is at the end of the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search: the view itself if it has the type, otherwise the first match among
        // its descendants in child order, or null when none matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the screen to start an activity of another app. */
    private Intent nextStartedTo(String packageName) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Drains started activities until one targets the given package; the others, including
            // intents without a component, are discarded.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(packageName)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void editingTheProfileUpdatesItAndPushesTheUserInfoAgain() {
        signIn();
        open("route_setting_info");
        // Opening the settings route pushes the user info once on each of the two channels.
        waitUntil(() -> page.getSent(USER_INFO).size() == 1 && page.getSent(USER_INFO + "2").size() == 1);
        assertEquals("Rider", ((Map<?, ?>) page.getSent(USER_INFO).get(0)).get("nickname"));

        // An empty nickname is rejected on the device side with a toast, and the page gets no
        // reply.
        List<Object> empty = call("channel_method_update_nickname", "");
        assertEquals(activity.getString(R.string.please_input_nickname), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isEmpty());
        // A valid nickname replies 200, updates the server's user and pushes a second user-info
        // message with the new name.
        assertEquals(200, reply("channel_method_update_nickname", "Neo"));
        assertEquals("Neo", user.nickname);
        waitUntil(() -> page.getSent(USER_INFO).size() == 2);
        assertEquals("Neo", ((Map<?, ?>) page.getSent(USER_INFO).get(1)).get("nickname"));

        List<Object> sex = call("channel_method_update_sex", null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 1 of the sex picker is stored on the server and replied to the page as "女".
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        waitUntil(() -> !sex.isEmpty());
        assertEquals("女", sex.get(0));
        assertEquals("女", user.sex);

        List<Object> age = call("channel_method_update_age", null);
        picker = ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 5 is June. The stored birthday is 1990-06-15,
        // and the reply is the number of full years from then to today.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 5, 15);
        picker.findViewById(R.id.tv_finish).performClick();
        waitUntil(() -> !age.isEmpty());
        assertEquals(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).getYears(), age.get(0));
        assertEquals("1990-06-15", user.birthday);
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatarAndCanBePreviewed() throws Exception {
        signIn();
        // Storage and camera are granted up front so the photo sheet's actions go ahead without
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open("route_setting_info");
        // ModalPhoto opens the photo sheet; its reply only comes after an upload has finished.
        List<Object> uploaded = call("ModalPhoto", null);
        sheet().findViewById(R.id.tv_choose_from_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The gallery hands back a picture.
        File picture = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1600 by 1600 PNG written to the cache directory is returned as the picked file's
            // uri.
            Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> !uploaded.isEmpty());
        // The image url is the fixed server base followed by the avatar path the server saved, and
        // the uploaded file is kept under that path.
        String url = "http://api.example:80" + user.avatar;
        assertEquals(url, ((Map<?, ?>) uploaded.get(0)).get("imageurl"));
        assertTrue(server.state.files.containsKey(user.avatar));

        // A direct user-info request replies with the same url, plus the receive_alarm attribute
        // as true.
        Map<?, ?> info = (Map<?, ?>) reply(USER_INFO, null);
        assertEquals(url, info.get("imageurl"));
        assertEquals(true, ((Map<?, ?>) info.get("attributes")).get("receive_alarm"));
        // A second ModalPhoto call offers preview, which starts PreImgActivity with the avatar url
        // as extra_path.
        call("ModalPhoto", null);
        sheet().findViewById(R.id.tv_pre_img).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, preview.getStringExtra("extra_path"));
        PreImgActivity previewScreen = Robolectric.buildActivity(PreImgActivity.class, preview).setup().get();
        ImageView image = previewScreen.findViewById(R.id.iv_pre_img);
        waitUntil(() -> image.getDrawable() != null);
        // The preview screen loaded the image from the server, shown by a recorded call to the
        // avatar path.
        assertTrue(server.state.calls.stream().anyMatch(c -> c.path.equals(user.avatar)));
    }

    @Test
    public void aPictureFromTheCameraBecomesTheAvatarAndACancelledOneUploadsNothing() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open("route_setting_info");
        call("ModalPhoto", null);
        sheet().findViewById(R.id.tv_take_pic).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The first capture is cancelled with no data; the single updateAvatar call counted at the
        // end shows that it uploaded nothing.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        List<Object> uploaded = call("ModalPhoto", null);
        sheet().findViewById(R.id.tv_take_pic).performClick();
        capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes the picture where the app's own provider tells it.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> !uploaded.isEmpty());
        assertEquals("http://api.example:80" + user.avatar, ((Map<?, ?>) uploaded.get(0)).get("imageurl"));
        assertEquals(1, server.state.calls.stream().filter(c -> c.path.equals("/v1/user/updateAvatar")).count());
    }

    @Test
    public void passwordChangeAndPhoneBindingLogOutWithTheirMessage() {
        signIn();
        open("route_SystemSeting_info");
        Map<String, String> pwd = new HashMap<>();
        // An empty old password does not match the server's password, so the server's old-password
        // error comes back as a toast.
        pwd.put("oldPassword", "");
        pwd.put("newPassword", "654321");
        pwd.put("newPasswordConfirm", "654321");
        call("channel_method_pwd", pwd);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Once the server's password is set, the same request succeeds. The screen finishes, the
        // new password is stored, LoginActivity starts with the change message, and the token is
        // removed from Hawk.
        user.password = "123456";
        call("channel_method_pwd", pwd);
        waitUntil(() -> activity.isFinishing());
        assertEquals("654321", user.password);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("密码修改成功，请重新登录", login.getStringExtra("extra_pop_login_msg"));
        assertNull(Hawk.get("key_token"));

        signIn();
        open("route_SystemSeting_info");
        Map<String, String> phone = new HashMap<>();
        phone.put("phone", "13900000000");
        // Binding needs a verification code, which is taken from the server state for that number.
        phone.put("code", server.state.sendCode("13900000000"));
        call("channel_method_bindPhone", phone);
        waitUntil(() -> activity.isFinishing());
        assertEquals("13900000000", user.phone);
        assertEquals("设置成功，请重新登录", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_pop_login_msg"));

        signIn();
        open("route_SystemSeting_info");
        // exitAction finishes the screen at once, without waiting, and opens LoginActivity with no
        // message extra.
        call("exitAction", null);
        assertTrue(activity.isFinishing());
        login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.hasExtra("extra_pop_login_msg"));
    }

    @Test
    public void alarmNotificationsSwitchOffAndOn() {
        signIn();
        open("route_SystemSeting_info");
        // changeValue sets receive_alarm on the server and shows set_success. The toast is reset
        // in between so that the second wait needs a fresh toast.
        call("changeValue", false);
        waitForToast(R.string.set_success);
        assertEquals(false, user.attributes.get("receive_alarm"));
        ShadowToast.reset();
        call("changeValue", true);
        waitForToast(R.string.set_success);
        assertEquals(true, user.attributes.get("receive_alarm"));
    }

    @Test
    public void thePageGetsMyBikesGoodsAndOrders() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Blue", user);
        // A second vehicle with device type D1 must be left out of the bike list sent to the page.
        server.state.addVehicle("860000000000002", "Old", user).deviceType = "D1";
        server.state.addGoods("Year of service", 99f, 365);
        State.Order order = new State.Order();
        order.orderNum = "ZJ1";
        order.uid = user.id;
        order.payTime = new java.util.Date();
        server.state.orders.add(order);
        open("route_Recharge_info");

        // The bike request replies with JSON for the bike given in the equipment extra.
        assertTrue(((String) reply("channel_method_get_bike", null)).contains("\"id\":" + bike.id));
        // The bike list is not returned as a reply; the screen sends it on a channel of the same
        // name, which the test polls.
        call("channel_name_get_bike_list", null);
        waitUntil(() -> !page.getSent("channel_name_get_bike_list").isEmpty());
        String bikes = (String) page.getSent("channel_name_get_bike_list").get(0);
        assertTrue(bikes.contains("Blue"));
        assertFalse(bikes.contains("Old"));
        assertTrue(((String) reply("channel_method_goods_show", null)).contains("Year of service"));
        String orders = (String) reply("channel_method_order_show", null);
        // The order reply has to contain order number ZJ1 followed by its pay time in the form
        // yyyy-MM-dd HH:mm:ss.
        assertTrue(orders, orders.matches(".*\"ZJ1\".*\"\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\".*"));
    }

    /**
     * Shared payment setup: adds a bike and two goods, opens the recharge route and asks show_pay
     * for both goods. It checks that the pay button shows their sum, 10.5 + 20 = 30.5. It returns
     * the two goods ids joined by a comma, the form expected in topay's fids field.
     */
    private String showPaySheet() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        bike = server.state.addVehicle("860000000000001", "Blue", user);
        long month = server.state.addGoods("Month", 10.5f, 30).id, year = server.state.addGoods("Year", 20f, 365).id;
        open("route_Recharge_info");
        call("show_pay", "[{\"id\":" + month + ",\"vid\":" + bike.id + ",\"price\":10.5},{\"id\":" + year + ",\"vid\":" + bike.id + ",\"price\":20}]");
        TextView payNow = sheet().findViewById(R.id.tv_pay_right_now);
        assertEquals(activity.getString(R.string.format_pay_value, "30.5"), payNow.getText().toString());
        return month + "," + year;
    }

    /** WeChat on the phone, as the SDK checks it (package, signature, supported API). */
    public static void installWeChat() throws Exception {
        // The signature is read by reflection from the SDK's own field, so the installed package
        // matches the signature the SDK compares against.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D41);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void weChatPayIsAskedForTheOrderAndOnlyItsSuccessReplyReachesThePage() throws Exception {
        String fids = showPaySheet();
        // With WeChat chosen but not installed, the screen still sends topay with payType 1 and
        // both goods ids, then shows the install-WeChat toast.
        sheet().findViewById(R.id.ll_span_pay_wechat).performClick();
        sheet().findViewById(R.id.tv_pay_right_now).performClick();
        waitForToast(R.string.please_install_wechat);
        State.Call topay = server.state.calls.stream().filter(c -> c.path.equals("/v1/topay")).findFirst().get();
        assertEquals("1", topay.fields.get("payType"));
        assertEquals(fids, topay.fields.get("fids"));

        installWeChat();
        // After install, paying again starts an activity in WeChat's package with the number of
        // the server's order at index 1 as the prepay id; that order stays unpaid.
        sheet().findViewById(R.id.tv_pay_right_now).performClick();
        Intent toWeChat = nextStartedTo("com.tencent.mm");
        assertEquals(server.state.orders.get(1).orderNum, toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        assertNull(server.state.orders.get(1).payTime);
        assertTrue(page.getSent("channel_name_pay_success").isEmpty());

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response shows pay_failed, finishes the entry screen and sends nothing to
        // the page.
        entry.onResp(cancelled);
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertTrue(page.getSent("channel_name_pay_success").isEmpty());

        entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A new PayResp has errCode 0, the success case, so the page receives the total 30.5 and
        // the WeChat pay type.
        entry.onResp(new PayResp());
        Map<?, ?> paid = (Map<?, ?>) page.getSent("channel_name_pay_success").get(0);
        assertEquals("30.5", paid.get("money"));
        assertEquals("微信", paid.get("payType"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidUnlessItsSuccessResultArrives() throws Exception {
        showPaySheet();
        // Without choosing WeChat the request goes out with payType "0". With no success result
        // from the SDK, the screen shows pay_failed and sends nothing to the page.
        sheet().findViewById(R.id.tv_pay_right_now).performClick();
        waitForToast(R.string.pay_failed);
        assertEquals("0", server.state.calls.stream().filter(c -> c.path.equals("/v1/topay")).findFirst().get().fields.get("payType"));
        assertTrue(page.getSent("channel_name_pay_success").isEmpty());

        // Alipay's success result, handed to the screen's result handler as the SDK thread does.
        java.lang.reflect.Field presenter = com.jess.arms.base.BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        java.lang.reflect.Field handler = presenter.get(activity).getClass().getDeclaredField("payHandler");
        handler.setAccessible(true);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"total_amount\":\"30.50\"}}");
        ((Handler) handler.get(presenter.get(activity))).sendMessage(Message.obtain(null, 1, result));
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> paid = (Map<?, ?>) page.getSent("channel_name_pay_success").get(0);
        assertEquals("30.50", paid.get("money"));
        assertEquals("支付宝", paid.get("payType"));
    }

}
