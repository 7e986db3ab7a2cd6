/*
 * Drives the main screen's owner tab through its Flutter page. Each test signs in, opens
 * MainActivity, selects the second tab and then plays the Dart side: call sends a method over the
 * native channel and returns the reply, and getSent shows what native code pushed to Dart. The
 * tests check the user info sent to Dart and the routes that open the second Flutter screen. They
 * also check the share sheet, whose QQ and WeChat buttons are judged by the intents and share
 * parameters they produce.
 */
package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.view.FlutterView;

public class OwnerInfoFragmentTest extends AppTest {
    /**
     * Channel on which Dart calls into native code; the fragment's handler answers the method
     * names used below.
     */
    static final String NATIVE = "com.pages.your/native_get";
    private MainActivity main;

    /** Signs in, opens the main screen and switches to the owner tab. */
    private FlutterView openOwnerTab() {
        signIn();
        // A relative avatar path: the page must prefix the server's base address, as the avatar
        // assertion shows.
        user.avatar = "/avatar/me.png";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bnv_tab_main)).selectTab(1);
        // Runs the tab switch's pending fragment work, so the owner page and its route exist
        // before forRoute looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return FlutterView.forRoute("route_owner_info");
    }

    /**
     * Fails the test if no handler took the method; returns the first reply, or null when the
     * handler replied nothing.
     */
    static Object call(FlutterView page, String method, Object args) {
        List<Object> replies = new ArrayList<>();
        assertTrue(page.callFromDart(NATIVE, method, args, replies::add));
        return replies.isEmpty() ? null : replies.get(0);
    }

    @Test
    public void ownerTabShowsUserInfoAndOpensSubPages() {
        FlutterView page = openOwnerTab();
        // The user info reaches Dart later, so the test waits until it has been sent at least
        // once.
        waitUntil(() -> !page.getSent("com.tortetia.electromobile/get_user_info").isEmpty());
        Map<?, ?> info = (Map<?, ?>) page.getSent("com.tortetia.electromobile/get_user_info").get(0);
        assertEquals("Rider", info.get("nickname"));
        assertEquals("http://app.example:80/avatar/me.png", info.get("avatar"));
        assertEquals(token, info.get("x-auth-token"));
        assertEquals(true, ((Map<?, ?>) info.get("attributes")).get("receive_alarm")); // a map the channel can encode

        assertEquals("1.0.22", call(page, "getVersionNameAction", null));
        // Each pair is a Dart method name and the route extra that the opened second Flutter
        // screen must carry.
        String[][] routes = {{"SelectedDev", "route_SelectedDev_info"}, {"SystemSet", "route_SystemSeting_info"},
                {"DY_Seting", "route_setting_info"}};
        for (String[] route : routes) {
            call(page, route[0], null);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(OwnerInfoSecondFlutterPageActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(route[1], next.getStringExtra("extra_route_page"));
        }
    }

    @Test
    public void shareSheetSharesTheAppToQqAndReportsTheResult() {
        FlutterView page = openOwnerTab();
        call(page, "Share", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BottomShareDialog sheet = (BottomShareDialog) main.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp");
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.tv_share_qq).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clicking a target dismisses the sheet, so its tag no longer resolves.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp"));

        Tencent qq = Tencent.getLastInstance();
        assertEquals("qq", qq.getLastShareTarget());
        Bundle params = qq.getLastShareParams();
        assertEquals(main.getString(R.string.share_app_title), params.getString("title"));
        assertEquals(main.getString(R.string.share_app_description), params.getString("summary"));
        // The target link is the server base address plus /v1/d/s, the same link the WeChat test
        // expects.
        assertEquals("http://app.example:80/v1/d/s", params.getString("targetUrl"));

        // QQ answers the activity it was given: completed, failed, cancelled.
        shadowOf(main).callOnActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK alone is not enough: an errorCode extra of -6 turns the answer into the
        // failure toast.
        shadowOf(main).callOnActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK, new Intent().putExtra("errorCode", -6));
        assertEquals("分享异常", ShadowToast.getTextOfLatestToast());
        shadowOf(main).callOnActivityResult(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // The QQ click dismissed the sheet, so sharing is reopened before choosing QQ space.
        call(page, "Share", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet = (BottomShareDialog) main.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp");
        sheet.getView().findViewById(R.id.tv_share_qq_space).performClick();
        assertEquals("qzone", qq.getLastShareTarget());
        // The Qzone share carries an imageUrl list, empty here.
        assertTrue(qq.getLastShareParams().getStringArrayList("imageUrl").isEmpty());
    }

    @Test
    public void shareSheetSendsTheAppLinkToWeChatFriendsAndMoments() throws Exception {
        FlutterView page = openOwnerTab();
        // Makes WeChat appear installed, so the share is sent as an intent to its package.
        OwnerInfoSecondFlutterPageActivityTest.installWeChat();
        // Each pair is a sheet button and the WeChat scene its request must name: chat session or
        // timeline.
        int[][] targets = {{R.id.tv_share_wechat_friend, SendMessageToWX.Req.WXSceneSession},
                {R.id.tv_share_wechat_space, SendMessageToWX.Req.WXSceneTimeline}};
        for (int[] target : targets) {
            call(page, "Share", null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("BottomDialogShareApp");
            sheet.getView().findViewById(target[0]).performClick();
            Intent toWeChat;
            // Other started activities may come first; the loop skips any whose component is not
            // in WeChat's package.
            do {
                toWeChat = shadowOf(main).getNextStartedActivity();
            } while (toWeChat.getComponent() == null || !toWeChat.getComponent().getPackageName().equals("com.tencent.mm"));
            // The request's fields travel as intent extras under the WeChat SDK's keys; a missing
            // scene reads -1 and fails the check.
            assertEquals(target[1], toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(main.getString(R.string.share_app_title), toWeChat.getStringExtra("_wxobject_title"));
            assertEquals(main.getString(R.string.share_app_description), toWeChat.getStringExtra("_wxobject_description"));
            assertEquals("http://app.example:80/v1/d/s", toWeChat.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertTrue(toWeChat.getByteArrayExtra("_wxobject_thumbdata").length > 0);
        }
    }
}
