/*
 * Tests the message assistant screen, which lists one row per push sender. The first test delivers
 * pushes through Push.deliver before building the activity. It checks that rows are ordered newest
 * first and show a minutes-ago label, the latest summary and an unread dot. It then taps a row and
 * checks that the read mark survives into a newly built screen and that a later push updates the
 * open list. The second test builds the screen from a tray-notification intent and follows the tap
 * through to MsgDetailActivity.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.Push;
import com.tortetia.zhijia.app.utils.DateTimeUtil;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class MsgAssistantActivityTest extends AppTest {

    private static RecyclerView list(MsgAssistantActivity activity) {
        return activity.findViewById(R.id.rv_latest_msg);
    }

    /**
     * Returns the visibility of the row's unread dot: the tests expect VISIBLE for unread and GONE
     * for read.
     */
    private static int dot(RecyclerView list, int position) {
        return Push.row(list, position).findViewById(R.id.view_is_read).getVisibility();
    }

    @Test
    public void sendersShowNewestFirstWithTimeLatestMessageAndUnreadDotAndATapOpensThemAndMarksThemRead() throws Exception {
        long now = System.currentTimeMillis();
        // Blue's message is 20 minutes old and Green's is 5 minutes old, so Green (sender 8) must
        // land in row 0 even though it is delivered second.
        Push.deliver("Vibration alarm", "Blue is shaking", Push.extras("ALARM", 7, "Blue", now - 20 * 60_000));
        Push.deliver("Low battery", "Green is at 10%", Push.extras("ALARM", 8, "Green", now - 5 * 60_000));
        MsgAssistantActivity activity = Robolectric.buildActivity(MsgAssistantActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Expected row texts in order: the sender name, then the minutes-ago label followed by the
        // hour and minute of the send time, then the summary.
        assertEquals(Arrays.asList("Green", "5分前 " + DateTimeUtil.formatHourMinute(now - 5 * 60_000), "Green is at 10%"), Push.texts(Push.row(list, 0)));
        assertEquals(Arrays.asList("Blue", "20分前 " + DateTimeUtil.formatHourMinute(now - 20 * 60_000), "Blue is shaking"), Push.texts(Push.row(list, 1)));
        assertEquals(View.VISIBLE, dot(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        // Sender id 7 is the id given to Blue in Push.extras, so the tapped row's sender is what
        // reaches the detail screen.
        assertEquals(Long.valueOf(7), next.<MsgSenderBean>getParcelableExtra("extra_msg_sender").getSenderId());
        assertEquals(View.GONE, dot(list, 1));
        // A second, newly built screen also hides the dot, so the read state is stored and not
        // only held by the first adapter.
        assertEquals(View.GONE, dot(list(Robolectric.buildActivity(MsgAssistantActivity.class).setup().get()), 1));

        // A new push for Blue dated now moves Blue to row 0 of the already open list with the new
        // summary and shows its dot again.
        Push.deliver("Moved", "Blue was moved", Push.extras("ALARM", 7, "Blue", now));
        assertEquals("Blue was moved", Push.texts(Push.row(list, 0)).get(2));
        assertEquals(View.VISIBLE, dot(list, 0));
    }

    @Test
    public void aNotificationOpenedFromTheTrayIsStoredAndListed() throws Exception {
        long now = System.currentTimeMillis();
        // extraMap carries the string form of the Push.extras value, the shape a notification
        // opened from the tray delivers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgAssistantActivity.class)
                .putExtra("title", "Vibration alarm").putExtra("summary", "Blue is shaking")
                .putExtra("extraMap", Push.extras("ALARM", 7, "Blue", now).toString());
        MsgAssistantActivity activity = Robolectric.buildActivity(MsgAssistantActivity.class, intent).setup().get();
        RecyclerView list = list(activity);
        assertEquals("Blue", Push.texts(Push.row(list, 0)).get(0));
        assertEquals("Blue is shaking", Push.texts(Push.row(list, 0)).get(2));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is fed into a real MsgDetailActivity to show that the tray message
        // was stored. On that screen the summary is the row's second text.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Blue is shaking", Push.texts(Push.row(detail.findViewById(R.id.rv_msg_detail), 0)).get(1));
    }
}
