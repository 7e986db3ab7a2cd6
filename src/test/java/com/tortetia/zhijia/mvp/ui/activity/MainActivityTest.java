/*
 * Tests the main screen. openMain signs in, grants storage and opens the screen, then waits until
 * the version check for 1.0.22 reaches the fake server. The tests cover switching the two tabs by
 * hiding and showing their fragments and the double back press that exits. They also cover a newer
 * version being offered, downloaded and handed to the installer. Two checks concern the update
 * dialog's buttons: with forceUpdate 0 it has no ignore button. The last test shows that no dialog
 * appears when the server's version matches.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortetia.zhijia.AppTest;
import com.tortetia.zhijia.R;
import com.tortetia.zhijia.app.DownloadApkService;
import com.tortetia.zhijia.mvp.ui.fragment.HomePageFragment;
import com.tortetia.zhijia.mvp.ui.fragment.OwnerInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MainActivityTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened as Login opens it, with the storage permission the version check asks for already given. */
    private MainActivity openMain() {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The path carries the app id and its version 1.0.22; waiting for it makes sure the
        // version check has run before a test looks for a dialog.
        waitUntil(() -> server.state.calls.stream().anyMatch(c -> c.path.startsWith("/v/com.tortetia.zhijia-1.0.22")));
        return main;
    }

    private View updateDialog() {
        // Only the update dialog is taken, one that has a content view, so other dialogs do not
        // match.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void tab(MainActivity main, int position) {
        // Tabs are the children of the bottom navigation library's item container, in order: 0 is
        // home, 1 is the owner page.
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(position).performClick();
        // Idling commits the fragment change the tap starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoTabsSwitchTheirPagesAndBackTwiceCloses() throws Exception {
        MainActivity main = openMain();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        assertTrue(home instanceof HomePageFragment);

        tab(main, 1);
        // The owner page is only added on its first visit, so it is looked up among all fragments
        // after the tap.
        Fragment owner = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OwnerInfoFragment).findFirst().get();
        assertTrue(home.isHidden());
        assertFalse(owner.isHidden());
        tab(main, 0);
        assertFalse(home.isHidden());
        assertTrue(owner.isHidden());

        main.onBackPressed();
        // The first back press only warns.
        assertEquals(main.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting past two seconds lets the first press lapse, so the next press warns again
        // instead of closing.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press soon after a warning closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        server.state.latestVersion = "1.0.23";
        server.state.versionDescription = "Faster maps";
        // With forceUpdate 1 the dialog has an ignore button, checked below.
        server.state.forceUpdate = 1;
        byte[] apk = "PK-new-apk".getBytes(StandardCharsets.UTF_8);
        server.state.files.put("/apk/zhijia.apk", apk);
        MainActivity main = openMain();

        View dialog = updateDialog();
        assertEquals("Faster maps", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(main.getString(R.string.ignore), ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming starts the download service with the server's download URL.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.state.apkDownloadUrl, download.getStringExtra("extra_download_url"));

        // Robolectric only records started services, so the service is created and started here
        // with the recorded intent.
        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/zhijia.apk");
        Intent[] installer = new Intent[1];
        // The array lets the lambda keep the intent it took; other started activities are skipped
        // until a view intent turns up.
        waitUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The APK is handed over through the app's FileProvider rather than as a plain file path.
        assertEquals("com.tortetia.zhijia.fileprovider", installer[0].getData().getAuthority());
        // The file on external storage holds the bytes the fake server served.
        assertEquals("PK-new-apk", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Notification 0 reports that the download finished.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.download_over), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aForcedUpdateCannotBeIgnored() {
        server.state.latestVersion = "1.0.23";
        // forceUpdate 0 is the forced case here: the dialog has no cancel button.
        server.state.forceUpdate = 0;
        openMain();
        View dialog = updateDialog();
        assertNull(dialog.findViewById(R.id.tv_cancel));
        assertEquals(app.getString(R.string.new_version_tip), ((TextView) dialog.findViewById(R.id.tv_dialog_tittle)).getText().toString());
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        openMain();
        // The pause and the wait give the version response time to be handled, so a dialog that
        // would appear late is still caught.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_dialog_content) != null));
    }
}
