/*
 * Checks the logout path of a signed-in session from the push side. The test binds the user's id
 * as a push alias and delivers one alarm push. It then opens the Flutter settings page on its
 * system-settings route and calls exitAction on the native channel as Dart would. Once the main
 * looper has run, the alias must be gone, the next screen started must be login, and a freshly
 * built message centre must list only the placeholder row.
 */
package com.tortetia.zhijia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.activity.LoginActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.mvp.ui.activity.OwnerInfoSecondFlutterPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.flutter.view.FlutterView;

/** Registration after agreement and the alias bound at login are checked by EntryTest; here the logout's part. */
public class PushRegistrationTest extends AppTest {

    @Test
    public void logoutRemovesTheUidAliasAndWipesTheMessages() throws Exception {
        signIn();
        CloudPushService push = PushServiceFactory.getCloudPushService();
        // The alias is the numeric user id as a string. Both callbacks are empty because the test
        // reads the aliases back from the service afterwards instead of waiting for a result.
        push.addAlias(user.id + "", new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        // One stored alarm message means an empty centre at the end shows that logout removed it,
        // not that nothing was ever stored.
        Push.deliver("Vibration alarm", "Blue is shaking", Push.extras("ALARM", 7, "Blue", System.currentTimeMillis()));
        OwnerInfoSecondFlutterPageActivity settings = Robolectric.buildActivity(OwnerInfoSecondFlutterPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OwnerInfoSecondFlutterPageActivity.class)
                        .putExtra("extra_route_page", "route_SystemSeting_info")).setup().get();

        // The assertion requires the route's channel to accept the call. The reply callback is
        // ignored, since the test checks effects only.
        assertTrue(FlutterView.forRoute("route_SystemSeting_info").callFromDart("com.pages.your/native_get", "exitAction", null, r -> { }));
        // Work the logout posts to the main thread runs only when the looper is idled; without
        // this the checks below would see the state from before logout.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(push.getAliases().contains(user.id + ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        MsgAssistantActivity centre = Robolectric.buildActivity(MsgAssistantActivity.class).setup().get();
        assertEquals(Collections.singletonList("暂无消息"), Push.texts(centre.findViewById(R.id.rv_latest_msg)));
    }
}
