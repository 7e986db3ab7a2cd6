/*
 * Tests the first screens a user meets, against the test server and SDK fakes from AppTest. The
 * Dart side of the login page is played by calling its method channel directly. Each test opens
 * real activities through Robolectric, runs the main looper by hand so posted work and the
 * 2.1-second splash wait pass without real time, and reads started activities from the application
 * shadow. signInAnswer fetches a real login response over HTTP, so the login handlers get the same
 * map the page would pass on, and assertStored checks what a successful login leaves in Hawk and
 * the push service.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.server.State;
import com.tortetia.zhijia.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Splash, statement, the Flutter login page (driven through its channel) and the web pages. */
public class EntryTest extends AppTest {
    /**
     * The method channel the login page listens on; every dart call goes through it.
     */
    private static final String LOGIN = "com.tortetia.electromobile/login";
    /**
     * Used only by signInAnswer to make the page's own backend requests.
     */
    private final OkHttpClient http = new OkHttpClient();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent becomes an explicit one for the type; setup drives the activity to resumed
        // and visible.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    private static Intent next() {
        // Each call pops one start, so consecutive calls see successive starts and null once none
        // are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertNotNull("nothing opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void waitSplash() {
        // Advances the fake main-looper clock by 2.1 seconds, enough for the splash's delayed
        // start in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static View dialog(FragmentActivity activity) {
        // Idles first so a dialog added by a pending fragment transaction is attached; returns the
        // first added DyDialog's view, or null when none is showing.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DyDialog && f.isAdded()) return f.getView();
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the Dart page gets from the backend for a phone and the code sent to it (wrong code: the failure). */
    private Map<?, ?> signInAnswer(String phone, boolean rightCode) throws Exception {
        // Asking for a code makes the server store one for the phone, which the right-code case
        // reads back; the wrong case sends a fixed wrong value.
        http.newCall(new Request.Builder().url("http://server.example/v1/verifycode?phoneNum=" + phone).build()).execute().close();
        String code = rightCode ? server.state.codes.get(phone) : "000000x";
        FormBody form = new FormBody.Builder().add("phoneNum", phone).add("verifyCode", code).build();
        String body = http.newCall(new Request.Builder().url("http://server.example/v1/login").post(form).build()).execute().body().string();
        // The JSON body becomes a plain Map, the shape the page hands over the channel.
        return new Gson().fromJson(body, Map.class);
    }

    private static Object dart(String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        // callFromDart reports whether a handler took the call; replies collects what the handler
        // answers, which can arrive later.
        assertTrue(FlutterView.forRoute("route_login").callFromDart(LOGIN, method, arguments, replies::add));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the replies list itself, so a reply sent after this call still shows up in it.
        return replies;
    }

    private static void assertStored(State.User user, Map<?, ?> answer) {
        assertEquals(((Map<?, ?>) answer.get("data")).get("token"), Hawk.get("key_token"));
        // The stored uid is compared as a Long.
        assertEquals((Long) user.id, Hawk.get("key_uid"));
        assertEquals(user.phone, Hawk.get("key_uphone"));
        assertEquals(user.username, Hawk.get("key_username"));
        // Appending an empty string turns a null avatar into the text null, the value then
        // expected in storage.
        assertEquals(user.avatar + "", Hawk.get("key_user_avator"));
        // The push alias must be the user id alone.
        assertEquals(Collections.singleton(user.id + ""), PushServiceFactory.getCloudPushService().getAliases());
    }

    @Test
    public void firstStartShowsTheStatementAndAgreeingSetsUpPushAndOpensLogin() {
        SplashActivity splash = open(SplashActivity.class, null);
        View statement = dialog(splash);
        assertEquals(splash.getString(R.string.statement_title), text(statement, R.id.tv_title));
        assertEquals(splash.getString(R.string.statement_content_total), text(statement, R.id.tv_content));
        // On first install the statement holds the splash: 2.1 seconds pass and no activity
        // starts.
        waitSplash();
        assertNull("the statement holds the splash", next());

        // Confirming records the agreement in Hawk and shared preferences, creates notification
        // channel 1, registers push so a device id appears, and asks for two permissions with fine
        // location second.
        statement.findViewById(R.id.tv_confirm).performClick();
        assertFalse(Hawk.get("sp_is_first_install", true));
        assertTrue(splash.getSharedPreferences("is_agree_statement_in_data", Context.MODE_PRIVATE).getBoolean("isAgreeStatement", false));
        assertNotNull(((NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1"));
        assertNotNull(splash.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE).getString("deviceId", null));
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[1]);
        waitSplash();
        // Only after agreeing does the splash wait lead to login.
        assertOpens(LoginActivity.class, next());
    }

    @Test
    public void cancellingTheStatementEndsTheApp() {
        View statement = dialog(open(SplashActivity.class, null));
        SecurityManager before = System.getSecurityManager();
        // Cancelling calls System.exit; a security manager turns the exit into an exception so the
        // JVM survives and the status can be checked.
        try {
            System.setSecurityManager(new SecurityManager() {
                // Allowing every other permission also lets finally restore the previous manager.
                @Override public void checkPermission(Permission perm) { }
                @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            });
        } catch (UnsupportedOperationException noSecurityManager) {
            // JVMs that refuse to install a security manager end the test here without checking.
            return;
        }
        try {
            statement.findViewById(R.id.tv_cancel).performClick();
            // Reached only if the click did not exit.
            throw new AssertionError("the app went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored so later tests run without the throwing manager.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void laterStartWithATokenOpensMainWithoutTheStatement() {
        // A later start: not first install, with a token stored by signIn.
        Hawk.put("sp_is_first_install", false);
        signIn();
        SplashActivity splash = open(SplashActivity.class, null);
        assertNull(dialog(splash));
        waitSplash();
        assertOpens(MainActivity.class, next());

        // Login also forwards a signed-in user straight to main and finishes itself.
        LoginActivity login = open(LoginActivity.class, null);
        assertOpens(MainActivity.class, next());
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirWebPages() {
        SplashActivity splash = open(SplashActivity.class, null);
        TextView content = dialog(splash).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links, the service agreement first and the privacy policy second, matched by
        // index with their titles and page files.
        assertEquals(2, links.length);
        String[] titles = {"服务协议", "隐私政策"}, pages = {"service_statement.html", "privacy_policy.html"};
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "《之加用户服务协议》" : "《隐私政策》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent intent = next();
            assertOpens(H5ContainerActivity.class, intent);
            // The started intent is opened for real to check the page title and the URL its
            // WebView loaded.
            H5ContainerActivity page = open(H5ContainerActivity.class, intent);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_container)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://docs.example/") && url.endsWith(pages[i]));
        }

        // The same two pages open from the Dart side, with an empty title extra.
        open(LoginActivity.class, null);
        for (int i = 0; i < 2; i++) {
            dart(i == 0 ? "showStatementAction" : "showPrivacyPolicyAction", null);
            Intent intent = next();
            assertOpens(H5ContainerActivity.class, intent);
            assertTrue(intent.getStringExtra("extra_url").endsWith(pages[i]));
            assertEquals("", intent.getStringExtra("extra_babel_title"));
        }
    }

    @Test
    public void phoneLoginFromThePageStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // show and hide act on one loading dialog whose text is the app's loading string.
        dart("channel_show_loading", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(login.getString(R.string.loading), text(loading.getWindow().getDecorView(), R.id.dmax_spots_title));
        Map<?, ?> answer = signInAnswer("13900000001", true);
        dart("channel_hide_loading", null);
        assertFalse(loading.isShowing());

        // login_by_phone takes the backend answer as the page received it, stores the login and
        // opens main.
        dart("login_by_phone", answer);
        assertStored(server.state.byPhone("13900000001"), answer);
        assertOpens(MainActivity.class, next());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginWithoutTokenOrUserLeavesTheUserOnLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // Three answers that must not log in: none, the failure for a wrong code, and a token with
        // no user.
        dart("login_by_phone", null);
        dart("login_by_phone", signInAnswer("13900000002", false));
        dart("login_by_phone", new Gson().fromJson("{\"data\":{\"token\":\"t1\"}}", Map.class));
        assertNull(Hawk.get("key_token"));
        assertNull(next());
        assertFalse(login.isFinishing());
    }

    @Test
    public void experienceAccountLogsInAndTheNextStartClearsIt() throws Exception {
        open(LoginActivity.class, null);
        Map<?, ?> answer = signInAnswer("13900000003", true);
        // The experience-account call logs in like a phone login and also flags the account.
        dart("channel_method_expericence_account", answer);
        assertEquals(Boolean.TRUE, Hawk.get("is_experience_account"));
        assertStored(server.state.byPhone("13900000003"), answer);
        assertOpens(MainActivity.class, next());

        // On the next start the splash clears the experience login, meaning token, uid, flag and
        // push aliases, so its wait leads to login rather than main.
        Hawk.put("sp_is_first_install", false);
        open(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Hawk.get("key_token"));
        assertNull(Hawk.get("key_uid"));
        assertNull(Hawk.get("is_experience_account"));
        assertTrue(PushServiceFactory.getCloudPushService().getAliases().isEmpty());
        waitSplash();
        assertOpens(LoginActivity.class, next());
    }

    @Test
    public void weChatLoginSendsTheAuthRequestRelaysTheCodeAndStoresTheLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        open(LoginActivity.class, null);
        dart("login_by_wechat_request", null);
        // Without WeChat installed the request starts nothing.
        assertNull("nothing is sent without WeChat", next());

        // The host's part: WeChat is present, signed as its SDK expects.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The SDK's private expected signature is read so the fake WeChat package passes the SDK's
        // check.
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        // The reply to this call arrives only after WeChat answers, so the list is kept and
        // checked later.
        List<?> replies = (List<?>) dart("login_by_wechat_request", null);
        Intent request = next();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request extras decode back to a SendAuth request with the user-info scope and the
        // app's state value.
        SendAuth.Req sent = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", sent.scope);
        assertEquals("diandi_wx_login", sent.state);
        dart("channel_show_loading", null); // the page shows its loading while WeChat is open

        // WeChat answers the app's entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The SDK's send starts the app's WXEntryActivity with the packed response, which next()
        // then picks up.
        MMessageActV2.send(app, args);
        WXEntryActivity entry = open(WXEntryActivity.class, next());
        shadowOf(Looper.getMainLooper()).idle();
        // The entry activity finishes after relaying the code to the waiting channel call, whose
        // single reply is that code.
        assertTrue(entry.isFinishing());
        assertEquals(Collections.singletonList("wx-code-1"), replies);

        Map<?, ?> answer = signInAnswer("13900000004", true);
        // The page exchanges the code itself; its backend answer comes back through
        // login_by_wechat_result and is stored like a phone login.
        dart("login_by_wechat_result", answer);
        assertStored(server.state.byPhone("13900000004"), answer);
        assertOpens(MainActivity.class, next());
    }

    @Test
    public void theLogoutReasonShowsUntilConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("extra_pop_login_msg", "Password changed, please log in again");
        // A logout reason passed as an extra shows in a dialog on the login screen.
        LoginActivity login = open(LoginActivity.class, intent);
        View reason = dialog(login);
        assertEquals("提示", text(reason, R.id.tv_title));
        assertEquals("Password changed, please log in again", text(reason, R.id.tv_content));
        reason.findViewById(R.id.tv_confirm).performClick();
        // Confirming closes the dialog but leaves the user on login.
        assertNull(dialog(login));
        assertFalse(login.isFinishing());
    }
}
