// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
package com.alibaba.sdk.android.push;

import android.support.v7.app.AppCompatActivity;

import java.util.Map;

/**
 * Activity that a notification from a vendor push channel opens. The SDK would read the notice
 * from the opening intent and call onSysNoticeOpened; the stand-in has no push channel, so nothing
 * calls it except the app itself or a test.
 */
public abstract class AndroidPopupActivity extends AppCompatActivity {
    /** The opened notice: its title, summary and extra key-values. */
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
    }
}
