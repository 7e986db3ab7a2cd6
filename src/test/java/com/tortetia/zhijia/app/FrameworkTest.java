/*
 * Checks the MVP framework the app is built on. The Application is the framework's
 * BaseApplication, and its app component hands out a Retrofit service for the API. A screen gets
 * its presenter injected and fills its layout from intent extras, and the toolbar shows the
 * screen's label while its back button finishes the activity. Event bus posts reach only
 * subscribers of the matching tag.
 */
package com.tortetia.zhijia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.api.ZhijiaApi;
import com.tortetia.zhijia.mvp.model.entity.DealerBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.activity.DealerInfoActivity;
import com.tortetia.zhijia.mvp.ui.activity.FenceSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

public class FrameworkTest extends AppTest {

    /**
     * Opens the dealer screen with a dealer Gson parsed from JSON that sets only the name.
     */
    private DealerInfoActivity openDealer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealerInfoActivity.class)
                .putExtra("extra_dealer", new Gson().fromJson("{\"name\":\"Green Wheels\"}", DealerBean.class));
        return Robolectric.buildActivity(DealerInfoActivity.class, intent).setup().get();
    }

    @Test
    public void bootBuildsTheAppComponentAndAScreenGetsItsPresenterAndLayout() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(ZhijiaApi.class));

        DealerInfoActivity activity = openDealer();
        // mPresenter is declared on BaseActivity, so it is read by reflection there; a non-null
        // value means injection ran during setup.
        java.lang.reflect.Field presenter = com.jess.arms.base.BaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        assertNotNull(presenter.get(activity));
        assertEquals("Green Wheels", ((TextView) activity.findViewById(R.id.tv_dealer_name)).getText().toString());
    }

    @Test
    public void everyScreenFrameShowsItsLabelAndGoesBack() {
        DealerInfoActivity activity = openDealer();
        assertEquals(activity.getString(R.string.label_dealer_info),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventBusDeliversByTag() {
        signIn();
        long vid = server.state.addVehicle("860000000000002", "Blue", user).id;
        // The fence screen gets a vehicle carrying only the id of one the server knows; the test
        // waits for the screen's single server call before posting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenceSettingActivity.class)
                .putExtra("extra_equipment", new Gson().fromJson("{\"id\":" + vid + "}", VehicleStateBean.class));
        FenceSettingActivity activity = Robolectric.buildActivity(FenceSettingActivity.class, intent).setup().get();
        waitUntil(() -> server.state.calls.size() == 1);

        // A post under another tag shows no toast, while one under fence_set_success shows the
        // set-success toast by the time post returns.
        EventBus.getDefault().post("Hebei", "another_tag");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post("Hebei", "fence_set_success");
        assertEquals(activity.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
    }
}
