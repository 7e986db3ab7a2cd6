// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served: only the members this app calls.
package com.alibaba.sdk.android.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

/**
 * Activity that a notification from a vendor push channel opens. The notice comes in the opening
 * intent's extras as MessageReceiver reads them ("title", "summary", "extraMap" as a JSON object
 * string); once the activity is created it is handed to onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends AppCompatActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        if (savedInstanceState == null && intent != null && intent.hasExtra("extraMap")) {
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    MessageReceiver.toMap(intent.getStringExtra("extraMap")));
        }
    }

    /** The opened notice: its title, summary and extra key-values. */
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
    }
}
