package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the alarm and fence screens' tests share: the Intent their callers give, opening, what opened next. */
final class AlarmFenceScreens {
    private AlarmFenceScreens() {
    }

    /** The Intent the bike settings screen gives: the bike under extra_equipment. */
    static Intent withBike(Class<?> screen, long vid) {
        VehicleStateBean bike = new VehicleStateBean();
        bike.setId(vid);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_equipment", bike);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
