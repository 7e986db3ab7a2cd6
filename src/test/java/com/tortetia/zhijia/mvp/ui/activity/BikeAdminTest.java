/*
 * Tests the bike administration screens against the fake server state. They cover the admin
 * settings list of members, member info with removal, handing over the admin role, binding records
 * with permit and refuse, and dealer info. Most tests start from bikeWithMember and open a screen
 * with a VehicleStateBean built the way the vehicle list provides it. They then tap rows and
 * confirm dialogs, and check both the screen and the calls recorded in State. Helpers lay out
 * RecyclerViews so their rows exist, find the DyDialog fragment, and look up the last call for a
 * method and path.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.model.entity.DealerBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleBinderBean;
import com.tortetia.zhijia.mvp.model.entity.VehicleStateBean;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Bike admin: the admin settings, member info, transfer, binding records and dealer screens. */
public class BikeAdminTest extends AppTest {
    /**
     * Set by bikeWithMember: the bike, managed by the signed-in user, and the second user bound to
     * it.
     */
    private State.Vehicle bike;
    private State.User member;

    /** The signed-in user manages a bike that one more user is bound to. */
    private void bikeWithMember() {
        signIn();
        bike = server.state.addVehicle("860000000000001", "Blue", user);
        member = server.state.addUser("13900000001", "x", "Kid");
        // Binding adds a record on the bike. Tests later change that record's bindResult directly
        // to steer the server's answers.
        server.state.bind(bike, member);
    }

    /** The vehicle as the bike settings hold it (from the vehicle list). */
    private VehicleStateBean listed(State.Vehicle v) {
        // manageable is true only when the signed-in user is the bike's manager. Only id, nickname
        // and manageable are set.
        return new Gson().fromJson("{\"id\":" + v.id + ",\"nickname\":\"" + v.nickname + "\",\"manageable\":" + (v.manager == user.id) + "}", VehicleStateBean.class);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass lets callers pass a bare Intent or one taken from the app, and still open the
        // requested screen.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private AdminSettingActivity openAdmin() {
        AdminSettingActivity a = open(AdminSettingActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
        // The nickname arrives with the server's answer, so it marks the screen as loaded.
        waitUntil(() -> text(a, R.id.tv_nick_name).length() > 0);
        return a;
    }

    private Intent next() {
        waitUntil(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the view's own visibility only, not its parents'.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView creates its rows only in a layout pass, which the test runs at a fixed
        // 1080 by 1920. getChildAt returns null for a position past the rows laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    /** The confirm dialog last shown on the screen. */
    private View dialog(FragmentActivity a) {
        waitUntil(() -> true);
        View v = null;
        // The last DyDialog among the fragments wins; the result is null when none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DyDialog) v = f.getView();
        return v;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private State.Call call(String method, String path) {
        State.Call last = null;
        // Returns the latest matching call, or null when none was made, so tests can assert that a
        // request never happened.
        for (State.Call c : server.state.calls) if (c.method.equals(method) && c.path.equals(path)) last = c;
        return last;
    }

    private void assertMainAsNewTask() {
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only the two flags are compared, so any other flags the app adds do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void managerSeesHeaderAndMembersAndOpensTheirInfo() {
        bikeWithMember();
        AdminSettingActivity a = openAdmin();

        // The header shows the bike manager's name (the next test makes the member manager and
        // sees Kid) and the bind time to the minute in the default locale.
        assertEquals("Rider", text(a, R.id.tv_nick_name));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(bike.record(user.id).bindTime), text(a, R.id.tv_bind_time));
        assertTrue(shown(a, R.id.tv_member) && shown(a, R.id.rl_span_transfer_admin) && shown(a, R.id.toolbar_record));
        // Only the other member is listed, because the manager is in the header.
        View kid = row(a, R.id.urv_members, 0);
        assertEquals("Kid", text(kid, R.id.tv_nick_name));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.urv_members)).getAdapter().getItemCount());

        kid.findViewById(R.id.rl_span_item_members).performClick();
        Intent info = next();
        assertEquals(MemberInfoActivity.class.getName(), info.getComponent().getClassName());
        // extra_from_where is 2 from a member row and 1 from the header; the header's intent
        // carries the manager as binder.
        assertEquals(2, info.getIntExtra("extra_from_where", 0));
        assertEquals(member.id, ((VehicleBinderBean) info.getParcelableExtra("extra_binder")).getUid());
        assertEquals(bike.id, ((VehicleStateBean) info.getParcelableExtra("extra_equipment")).getId());

        a.findViewById(R.id.rl_span_item_members).performClick();
        info = next();
        assertEquals(1, info.getIntExtra("extra_from_where", 0));
        assertEquals(user.id, ((VehicleBinderBean) info.getParcelableExtra("extra_binder")).getUid());

        a.findViewById(R.id.toolbar_record).performClick();
        // The records button opens BindRecordActivity.
        assertEquals(BindRecordActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMemberSeesNeitherTransferNorRecords() {
        bikeWithMember();
        State.User other = server.state.addUser("13900000002", "x", "Other");
        server.state.bind(bike, other);
        // Once the member is manager, the signed-in user is just a member. The list shows the
        // other two binders, and the transfer row and records button are hidden.
        bike.manager = member.id;
        AdminSettingActivity a = openAdmin();

        assertEquals("Kid", text(a, R.id.tv_nick_name));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.urv_members)).getAdapter().getItemCount());
        assertFalse(shown(a, R.id.rl_span_transfer_admin));
        assertFalse(shown(a, R.id.toolbar_record));
    }

    @Test
    public void unbindConfirmedGoesToMainOrShowsTheFailure() {
        bikeWithMember();
        AdminSettingActivity a = openAdmin();

        a.findViewById(R.id.btn_unbind).performClick();
        View d = dialog(a);
        assertEquals(a.getString(R.string.msg_unbind), text(d, R.id.tv_dialog_tittle));
        // Cancel sends nothing: no unbind call is recorded.
        d.findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> true);
        assertNull(call("POST", "/v1/vehicle/binders/unbind"));

        a.findViewById(R.id.btn_unbind).performClick();
        dialog(a).findViewById(R.id.tv_confirm).performClick();
        // The server clears the manager on unbind. The app then starts MainActivity in a fresh
        // task with the vid sent as a string.
        waitUntil(() -> call("POST", "/v1/vehicle/binders/unbind") != null && bike.manager == 0);
        assertEquals("" + bike.id, call("POST", "/v1/vehicle/binders/unbind").fields.get("vid"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertMainAsNewTask();

        // A second unbind is refused by the server, whose message is toasted, and no screen is
        // started.
        a.findViewById(R.id.btn_unbind).performClick();
        dialog(a).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
    }

    @Test
    public void removingAMemberClosesItsInfoAndReloadsTheAdminScreen() {
        bikeWithMember();
        AdminSettingActivity a = openAdmin();
        row(a, R.id.urv_members, 0).findViewById(R.id.rl_span_item_members).performClick();
        // The member row's intent opens the info screen itself.
        MemberInfoActivity info = open(MemberInfoActivity.class, next());

        assertEquals("Kid", text(info, R.id.tv_binder_nick_name01));
        assertEquals(member.phone, text(info, R.id.tv_binder_phone));
        assertEquals("成员", text(info, R.id.tv_binder_identity));
        assertEquals(info.getString(R.string.label_member_info), text(info, R.id.toolbar_title));
        assertTrue(shown(info, R.id.rl_span_unlock_identity));

        info.findViewById(R.id.rl_span_unlock_identity).performClick();
        View d = dialog(info);
        assertEquals(String.format(info.getString(R.string.format_msg_title_unlock_identity), "Kid"), text(d, R.id.tv_dialog_tittle));
        // Confirming posts remove with uid and vid, finishes the info screen and toasts success.
        // The admin screen reloads to an empty list, which hides the member heading and the
        // transfer row.
        d.findViewById(R.id.tv_confirm).performClick();
        waitUntil(info::isFinishing);
        State.Call remove = call("POST", "/v1/vehicle/binders/remove");
        assertEquals("" + member.id, remove.fields.get("uid"));
        assertEquals("" + bike.id, remove.fields.get("vid"));
        assertEquals(a.getString(R.string.remove_member_success), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.urv_members)).getAdapter().getItemCount() == 0);
        assertFalse(shown(a, R.id.tv_member));
        assertFalse(shown(a, R.id.rl_span_transfer_admin));
    }

    @Test
    public void adminInfoHidesUnlinkAndAFailedRemovalStaysOpen() {
        bikeWithMember();
        AdminSettingActivity a = openAdmin();
        // The header row opens the manager's own info, where unlinking and the second tip are
        // hidden.
        a.findViewById(R.id.rl_span_item_members).performClick();
        MemberInfoActivity admin = open(MemberInfoActivity.class, next());
        assertEquals("管理员", text(admin, R.id.tv_binder_identity));
        assertEquals(admin.getString(R.string.label_admintor_info), text(admin, R.id.toolbar_title));
        assertFalse(shown(admin, R.id.rl_span_unlock_identity));
        assertFalse(shown(admin, R.id.tv_tips2));

        row(a, R.id.urv_members, 0).findViewById(R.id.rl_span_item_members).performClick();
        MemberInfoActivity info = open(MemberInfoActivity.class, next());
        // With the member's record set to 3 on the server, the removal is refused and the info
        // screen stays open.
        bike.record(member.id).bindResult = 3;
        info.findViewById(R.id.rl_span_unlock_identity).performClick();
        dialog(info).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "不能移除该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }

    @Test
    public void transferNamesTheChosenMemberAndGoesToMainOrShowsTheFailure() {
        bikeWithMember();
        AdminSettingActivity a = openAdmin();
        a.findViewById(R.id.rl_span_transfer_admin).performClick();
        TransferAdminActivity t = open(TransferAdminActivity.class, next());

        row(t, R.id.urv_members, 0).findViewById(R.id.rl_span_item_members).performClick();
        View d = dialog(t);
        // The dialog names the chosen member by username, which is also sent as broadcastData next
        // to masterId.
        assertEquals(String.format(t.getString(R.string.format_msg_transfer_admin), member.username), text(d, R.id.tv_dialog_content));
        d.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> bike.manager == member.id);
        State.Call transfer = call("PUT", "/v1/vehicle/binders/transfer");
        assertEquals("" + member.id, transfer.fields.get("masterId"));
        assertEquals(member.username, transfer.fields.get("broadcastData"));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertMainAsNewTask();

        // After the transfer the user is no longer manager. A second attempt gets the server's
        // manager-only refusal, and nothing is started.
        row(t, R.id.urv_members, 0).findViewById(R.id.rl_span_item_members).performClick();
        dialog(t).findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "仅车辆管理员可操作".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next());
    }

    @Test
    public void bindRecordsPermitAndRefuseByResult() {
        bikeWithMember();
        State.User applicant = server.state.addUser("13900000003", "x", "Applicant");
        // The rows checked are 0, 2 and 3: the manager, an applicant with result 2 and a user with
        // result 3.
        server.state.bind(bike, applicant).bindResult = 2;
        server.state.bind(bike, server.state.addUser("13900000004", "x", "Gone")).bindResult = 3;
        BindRecordActivity r = open(BindRecordActivity.class, new Intent().putExtra("extra_equipment", listed(bike)));
        // Row 3 exists only after the answer has arrived and layout has run.
        waitUntil(() -> row(r, R.id.urv_bind_record, 3) != null);
        View gone = row(r, R.id.urv_bind_record, 3);
        assertEquals("已解绑", text(gone, R.id.tv_record_result));
        assertEquals("再次绑定", text(gone, R.id.btn_permit));
        assertTrue(gone.findViewById(R.id.btn_permit).isShown() && !gone.findViewById(R.id.btn_refuse).isShown());

        assertEquals("绑定成功", text(row(r, R.id.urv_bind_record, 0), R.id.tv_record_result));
        assertFalse(row(r, R.id.urv_bind_record, 0).findViewById(R.id.ll_span_operate).isShown());
        View asks = row(r, R.id.urv_bind_record, 2);
        assertEquals("Applicant", text(asks, R.id.tv_record_nickname));
        assertEquals("未允许", text(asks, R.id.tv_record_result));
        assertEquals("Blue", text(asks, R.id.tv_bind_equipment));
        assertTrue(asks.findViewById(R.id.btn_refuse).isShown() && asks.findViewById(R.id.btn_permit).isShown());

        // The manager is switched away and back, so refuse is first refused by the server and then
        // accepted, turning result 2 into 1.
        bike.manager = member.id;
        asks.findViewById(R.id.btn_refuse).performClick();
        waitUntil(() -> "仅车辆管理员可操作".equals(ShadowToast.getTextOfLatestToast()));
        bike.manager = user.id;
        asks.findViewById(R.id.btn_refuse).performClick();
        waitUntil(() -> bike.record(applicant.id).bindResult == 1);
        waitUntil(() -> !row(r, R.id.urv_bind_record, 2).findViewById(R.id.btn_refuse).isShown());
        // A refused record keeps only the permit button, with its allow-again label.
        assertEquals("再次允许", text(row(r, R.id.urv_bind_record, 2), R.id.btn_permit));

        // The applicant is reset to 2 on the server. Permitting the row with result 3 reloads the
        // list, so the applicant row shows both buttons again with the plain permit label.
        bike.record(applicant.id).bindResult = 2;
        row(r, R.id.urv_bind_record, 3).findViewById(R.id.btn_permit).performClick();
        waitUntil(() -> "绑定成功".equals(text(row(r, R.id.urv_bind_record, 3), R.id.tv_record_result)));
        assertTrue(row(r, R.id.urv_bind_record, 2).findViewById(R.id.btn_refuse).isShown());
        assertEquals(r.getString(R.string.btn_permit), text(row(r, R.id.urv_bind_record, 2), R.id.btn_permit));

        row(r, R.id.urv_bind_record, 2).findViewById(R.id.btn_permit).performClick();
        waitUntil(() -> "绑定成功".equals(text(row(r, R.id.urv_bind_record, 2), R.id.tv_record_result)));
        // Permit sends bindResult 0 to bind/deal; the last such call belongs to the applicant.
        assertEquals("0", call("POST", "/v1/vehicle/bind/deal").fields.get("bindResult"));
        assertFalse(row(r, R.id.urv_bind_record, 2).findViewById(R.id.ll_span_operate).isShown());
    }

    @Test
    public void dealerInfoShowsTheDealerOrDefaults() {
        DealerInfoActivity d = open(DealerInfoActivity.class, new Intent().putExtra("extra_dealer",
                new Gson().fromJson(new Gson().toJson(new State.Dealer("Green Wheels", "010-1234", ""), State.Dealer.class), DealerBean.class)));
        assertEquals("Green Wheels", text(d, R.id.tv_dealer_name));
        assertEquals("010-1234", text(d, R.id.tv_phone));
        assertEquals(d.getString(R.string.default_data), text(d, R.id.tv_address));

        // With no extra at all, the name and phone fall back to the default text as well.
        DealerInfoActivity none = open(DealerInfoActivity.class, new Intent());
        assertEquals(none.getString(R.string.default_data), text(none, R.id.tv_dealer_name));
        assertEquals(none.getString(R.string.default_data), text(none, R.id.tv_phone));
    }
}
