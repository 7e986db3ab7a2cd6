/*
 * Tests the per-sender message detail screen, which is opened with a MsgSenderBean extra. Messages
 * are delivered through Push.deliver before or while the screen is open. The first test checks
 * paging: the ten newest messages of a sender appear oldest first with the list scrolled to the
 * end, and a pull-to-refresh adds the older ones above while keeping the reader's place. The
 * second test checks that pushes arriving while the screen is open are appended only when they
 * belong to this sender. It also checks that a bind-type message shows a more-link that opens
 * BindRecordActivity for the vehicle.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.Push;
import com.tortetia.zhijia.mvp.model.entity.MsgSenderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class MsgDetailActivityTest extends AppTest {

    /**
     * Builds the screen for one sender with the title Blue; the id chooses whose messages the
     * assertions expect.
     */
    private static MsgDetailActivity open(long senderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class)
                .putExtra("extra_msg_sender", new MsgSenderBean(null, senderId, "Blue", "", System.currentTimeMillis(), false));
        return Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
    }

    private static String summary(RecyclerView list, int position) {
        return ((TextView) Push.row(list, position).findViewById(R.id.tv_msg_detail)).getText().toString();
    }

    @Test
    public void showsTheTenNewestOldestFirstAtTheEndAndAPullLoadsTenOlderAbove() throws Exception {
        long now = System.currentTimeMillis();
        // Message i is sent (13 - i) minutes ago, so alarm 1 is 12 minutes old and alarm 12 is one
        // minute old; delivery order matches age.
        for (int i = 1; i <= 12; i++) {
            Push.deliver("Alarm", "Blue alarm " + i, Push.extras("ALARM", 7, "Blue", now - (13 - i) * 60_000));
        }
        // Green belongs to sender 8 and must not appear on sender 7's screen, which is why the
        // count stays at 10.
        Push.deliver("Alarm", "Green alarm", Push.extras("ALARM", 8, "Green", now));
        MsgDetailActivity activity = open(7);
        RecyclerView list = activity.findViewById(R.id.rv_msg_detail);
        assertEquals("Blue", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(10, list.getAdapter().getItemCount());
        // Of the twelve messages the ten newest are alarms 3 to 12, listed oldest first, so row 0
        // is alarm 3 and row 9 is alarm 12.
        assertEquals("Blue alarm 3", summary(list, 0));
        assertEquals("Blue alarm 12", summary(list, 9));
        // The list is scrolled so that the newest message, row 9, is the last visible item.
        assertEquals(9, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        ((SmartRefreshLayout) activity.findViewById(R.id.srl_msg_detail)).autoRefresh();
        // Three seconds of main-looper time let the refresh animation and the older-page load
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only alarms 1 and 2 are left, so the pull adds two rows above. The former row 0 (alarm
        // 3) moves to index 2 and stays the first fully visible row.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Blue alarm 1", summary(list, 0));
        assertEquals("Blue alarm 3", summary(list, 2));
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void aNewMessageOfTheSenderAppendsAndMoreOnABindMessageOpensTheBindRecords() throws Exception {
        long now = System.currentTimeMillis();
        Push.deliver("Alarm", "Blue alarm", Push.extras("ALARM", 7, "Blue", now - 60_000));
        MsgDetailActivity activity = open(7);
        RecyclerView list = activity.findViewById(R.id.rv_msg_detail);

        // A bind-type message for sender 7 and an alarm for sender 8 arrive while the screen is
        // open, so only one row is appended.
        Push.deliver("Bind request", "Ann asks to use Blue", Push.extras("VHIECLEBIND", 7, "Blue", now, "uid", 99));
        Push.deliver("Alarm", "Green alarm", Push.extras("ALARM", 8, "Green", now));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann asks to use Blue", summary(list, 1));
        // A plain alarm row keeps its more-link hidden.
        assertEquals(View.GONE, Push.row(list, 0).findViewById(R.id.ll_span_more).getVisibility());

        // The bind row's more-link is checked only after one more second of looper time has
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View more = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_span_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindRecordActivity.class.getName(), next.getComponent().getClassName());
        // The vehicle id handed to BindRecordActivity equals sender id 7 from the bind message.
        assertEquals(7, next.<VehicleStateBean>getParcelableExtra("extra_equipment").getId());
    }
}
