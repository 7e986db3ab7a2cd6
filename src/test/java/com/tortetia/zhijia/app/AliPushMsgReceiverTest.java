/*
 * Checks how the app reacts to push notifications that Push broadcasts to its receiver. Alarms are
 * stored and shown on the home page, incomplete pushes are dropped, and bind requests open a
 * permit/refuse dialog whose answers reach the backend. A bind-handled push offers a reload of the
 * bike list. Each test seeds the backend State with users and vehicles, opens the screen that
 * should react, delivers pushes and checks views, dialogs, started intents or the calls the server
 * recorded. Server replies arrive off the main thread, so their effects are awaited with waitUntil
 * instead of being asserted at once.
 */
package com.tortetia.zhijia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.MsgBean;
import com.tortetia.zhijia.mvp.ui.activity.AlarmDetail2Activity;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeListActivity;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.mvp.ui.activity.MsgAssistantActivity;
import com.tortetia.zhijia.server.State;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AliPushMsgReceiverTest extends AppTest {

    /**
     * Builds and resumes the message centre with no intent extras.
     */
    private MsgAssistantActivity openMessageCentre() {
        return Robolectric.buildActivity(MsgAssistantActivity.class).setup().get();
    }


    @Test
    public void anAlarmPushIsStoredShownOnTheHomeStripAndItsBottomToastOpensTheAlarm() throws Exception {
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", signIn());
        // The storage permission is granted before the home page opens; the test then expects the
        // greendaotest database file to exist once the push is handled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The push is dated five minutes back, and the toast must show that time as hour and
        // minute.
        long time = System.currentTimeMillis() - 5 * 60_000;
        Push.deliver("Vibration alarm", "Blue is shaking", Push.extras("ALARM", blue.id, "Blue", time,
                "alarm", new JSONObject().put("type", "vibration")));

        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("greendaotest").exists());
        assertEquals("Blue is shaking", ((TextView) main.findViewById(R.id.tv_msg_content)).getText().toString());
        ViewGroup content = main.findViewById(android.R.id.content);
        // The bottom toast is taken to be the last child added to the activity's content view.
        View toast = content.getChildAt(content.getChildCount() - 1);
        assertEquals(java.util.Arrays.asList("Vibration alarm", DateTimeUtil.formatHourMinute(time), "Blue is shaking"), Push.texts(toast));

        toast.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmDetail2Activity.class.getName(), next.getComponent().getClassName());
        // The alarm screen must get from-where value 2 and the stored message as a parcelable
        // whose title and sender match the push.
        assertEquals(2, next.getIntExtra("extra_from_where", 0));
        MsgBean msg = next.getParcelableExtra("extra_msg");
        assertEquals("Vibration alarm", msg.getTitle());
        assertEquals(Long.valueOf(blue.id), msg.getSenderId());
        // Once tapped, the toast's title appears nowhere under the content view.
        assertFalse(Push.texts(content).contains("Vibration alarm"));
    }

    @Test
    public void aPushWithoutTypeDataTitleOrNotificationIdIsIgnored() throws Exception {
        MsgAssistantActivity activity = openMessageCentre();
        long time = System.currentTimeMillis();
        // Each pass removes one of the three required keys; the delivery after the loop keeps
        // every key but has an empty title. None of these four pushes may be stored or open a
        // dialog.
        for (String key : new String[]{"type", "data", "_ALIYUN_NOTIFICATION_ID_"}) {
            JSONObject extras = Push.extras("ALARM", 7, "Blue", time);
            extras.remove(key);
            Push.deliver("Vibration alarm", "Blue is shaking", extras);
        }
        Push.deliver("", "Blue is shaking", Push.extras("ALARM", 7, "Blue", time));

        // With nothing stored, the latest-message list shows only its empty-list text.
        assertEquals(java.util.Collections.singletonList("暂无消息"), Push.texts(activity.findViewById(R.id.rv_latest_msg)));
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aBindRequestPushAsksOnceAndItsButtonsSendWhatTheBindRecordButtonsSend() throws Exception {
        State.User manager = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", manager);
        State.User ann = server.state.addUser("13900000001", "secret", "Ann");
        State.User bob = server.state.addUser("13900000002", "secret", "Bob");
        // bindResult 2 marks both records as pending; the test later waits for 0 after permitting
        // and 1 after refusing.
        server.state.bind(blue, ann).bindResult = 2;
        server.state.bind(blue, bob).bindResult = 2;
        openMessageCentre();

        long time = System.currentTimeMillis();
        Push.deliver("Bind request", "Ann asks to use Blue", Push.extras("VHIECLEBIND", blue.id, "Blue", time, "uid", ann.id));
        Push.deliver("Bind request", "Bob asks to use Blue", Push.extras("VHIECLEBIND", blue.id, "Blue", time, "uid", bob.id));
        // Two requests arrive while no dialog is answered, yet only one dialog is shown, and it
        // holds the first request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Push.texts(dialog.getWindow().getDecorView()).contains("Ann asks to use Blue"));
        permitOrRefuse(dialog, R.id.tv_confirm, "允许");
        waitUntil(() -> blue.record(ann.id).bindResult == 0);
        assertFalse(dialog.isShowing());

        // Bob's request is delivered again after the first dialog closed, and this time it gets
        // its own dialog.
        Push.deliver("Bind request", "Bob asks to use Blue", Push.extras("VHIECLEBIND", blue.id, "Blue", time, "uid", bob.id));
        dialog = ShadowDialog.getLatestDialog();
        permitOrRefuse(dialog, R.id.tv_cancel, "拒绝");
        waitUntil(() -> blue.record(bob.id).bindResult == 1);
        // The last call the server recorded carries bindResult as the string "1", the refusal.
        assertEquals("1", server.state.calls.get(server.state.calls.size() - 1).fields.get("bindResult"));
    }

    /**
     * Checks the button's label before clicking, so swapped confirm and cancel buttons fail here
     * rather than in the server check.
     */
    private static void permitOrRefuse(Dialog dialog, int button, String text) {
        View view = dialog.findViewById(button);
        assertEquals(text, ((android.widget.TextView) view).getText().toString());
        view.performClick();
    }

    @Test
    public void aDealTheServerRefusesShowsItsMessage() throws Exception {
        State.User manager = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", manager);
        MsgAssistantActivity activity = openMessageCentre();

        // Uid 424242 belongs to no user the test created, so no bind record matches, and the
        // server's refusal message must appear on the message centre.
        Push.deliver("Bind request", "Ann asks to use Blue", Push.extras("VHIECLEBIND", blue.id, "Blue", System.currentTimeMillis(), "uid", 424242));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> Push.texts(activity.getWindow().getDecorView()).contains("申请不存在"));
    }

    @Test
    public void aBindHandledPushReloadsTheBikeListFromItsButton() throws Exception {
        State.User manager = signIn();
        State.Vehicle blue = server.state.addVehicle("860000000000001", "Blue", manager);
        // The list loads with only Blue before Green is added, so Green can appear only through
        // the reload that the dialog's confirm button starts.
        EleBikeListActivity list = Robolectric.buildActivity(EleBikeListActivity.class).setup().get();
        waitUntil(() -> Push.texts(list.findViewById(R.id.urv_bike_list)).contains("Blue"));
        server.state.addVehicle("860000000000002", "Green", manager);

        Push.deliver("Bind handled", "Ann's request was permitted", Push.extras("VEHICLEDEAL", blue.id, "Blue", System.currentTimeMillis()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Push.texts(dialog.getWindow().getDecorView()).contains("Ann's request was permitted"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> Push.texts(list.findViewById(R.id.urv_bike_list)).contains("Green"));
    }
}
