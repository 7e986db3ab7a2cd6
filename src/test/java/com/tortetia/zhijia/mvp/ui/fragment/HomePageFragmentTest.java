package com.tortetia.zhijia.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.activity.EleBikeStatusActivity;
import com.tortetia.zhijia.mvp.ui.activity.MainActivity;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class HomePageFragmentTest extends AppTest {
    private MainActivity main;

    /** Main opened as Login opens it; waits for the home page's vehicle list. */
    private View openHome() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        waitUntil(() -> server.state.calls.stream().anyMatch(c -> c.path.equals("/v1/vehicle/list")));
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
    }

    private void settle() {
        waitUntil(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View row(View home, int i) {
        RecyclerView list = home.findViewById(R.id.urv_equipments);
        System.out.println("LIST h=" + list.getHeight() + " n=" + list.getChildCount() + " count=" + list.getAdapter().getItemCount() + " root=" + home.getHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void cardsAndListShowMyBikes() {
        State.User u = signIn();
        server.state.addVehicle("860000000000001", "Blue", u);
        State.Vehicle red = server.state.addVehicle("860000000000002", "Red", u);
        red.binder(u.id).onMainpage = false;
        View home = openHome();
        ViewPager pager = home.findViewById(R.id.view_page);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Blue", ((TextView) home.findViewById(R.id.tv_main_item_bike_nickname)).getText().toString());
        assertEquals("Red", ((TextView) row(home, 1).findViewById(R.id.tv_nick_name)).getText().toString());
        row(home, 1).findViewById(R.id.ll_span_item_bike).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next);
    }
}
