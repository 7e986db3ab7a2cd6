/*
 * Keeps the context and fragment manager it is built with and uses both in showPermissionDialog.
 * That call builds a DyDialog from layout_dialog_msg_ios with the given title and content, a
 * cancel button that only dismisses, and a confirm button that dismisses and then starts the
 * settings screen.
 */
package com.tortetia.zhijia.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;

import com.tortetia.zhijia.R;
import com.tortetia.zhijia.mvp.ui.widget.BaseDyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialog;
import com.tortetia.zhijia.mvp.ui.widget.DyDialogViewHolder;
import com.tortetia.zhijia.mvp.ui.widget.ViewConvertListener;

/**
 * Tells why a permission that was denied for good is needed, and opens this app's system settings
 * page to grant it.
 */
public class PermissionSettingsJumper {

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionSettingsJumper(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void showPermissionDialog(String title, String content) {
        DyDialog.init().setLayoutId(R.layout.layout_dialog_msg_ios)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DyDialogViewHolder holder, BaseDyDialog dialog) {
                        holder.setText(R.id.tv_dialog_tittle, title);
                        holder.setText(R.id.tv_dialog_content, content);
                        // The layout's confirm label is replaced by the go_to_set string.
                        holder.setText(R.id.tv_confirm, context.getString(R.string.go_to_set));
                        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            dialog.dismiss();
                            // The package: Uri carrying this app's package name makes the settings
                            // action open this app's own details page.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            // Needed because context may not be an Activity, and starting an
                            // activity from a non-Activity context without a new task fails.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        });
                    }
                })
                .setDimAmount(0.5f)
                .setMargin(30)
                .setOutCancel(false)
                .show(fragmentManager);
    }
}
