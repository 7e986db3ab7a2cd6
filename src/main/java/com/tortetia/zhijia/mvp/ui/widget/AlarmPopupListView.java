/*
 * Shows a list of strings as a popup attached to another view, built on the XPopup library's
 * attach popup. The list comes in through the constructor and is bound in onCreate, where each
 * row's tv_text shows one string. A tap reports the row's position and string to the listener set
 * through setOnSelectListener. The popup then closes if its popup info asks for auto dismiss. The
 * listener is read at tap time, so it may be set after construction.
 */
package com.tortetia.zhijia.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortetia.zhijia.R;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class AlarmPopupListView extends com.lxj.xpopup.core.AttachPopupView {
    RecyclerView recyclerView;
    private List<String> listData;
    private OnItemSelectedListener selectListener;

    /**
     * The list is stored by reference and only handed to the adapter in onCreate, so it must be
     * ready before the popup is created.
     */
    public AlarmPopupListView(@NonNull Context context, List<String> data) {
        super(context);
        listData = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_bubble_alarm_list;
    }

    @Override
    protected Drawable getPopupBackground() {
        return ContextCompat.getDrawable(getContext(), R.drawable.bg_bubble_alarm);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // View.setElevation exists only from API 21, so older versions keep the container's
        // default elevation; here it is set to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attachPopupContainer.setElevation(XPopupUtils.dp2px(getContext(), 0));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.iv_alarms);
        DividerItemDecorationAlarmPopView dividerItemDecoration = new DividerItemDecorationAlarmPopView(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        com.lxj.easyadapter.EasyAdapter adapter = new com.lxj.easyadapter.EasyAdapter<String>(listData, R.layout.item_alarm_bubble) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String item, int position) {
                holder.setText(R.id.tv_text, item);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                if (selectListener != null) {
                    // The text is read back from the adapter's data at the tapped position rather
                    // than from the row view.
                    selectListener.onItemClick(position, (String) adapter.getData().get(position));
                }
                // Without autoDismiss the popup stays open after a pick, and the caller must
                // dismiss it.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

    }


    /**
     * Returns this popup so the call can be chained while building it.
     */
    public AlarmPopupListView setOnSelectListener(OnItemSelectedListener listener) {
        this.selectListener = listener;
        return this;
    }


    public interface OnItemSelectedListener {
        void onItemClick(int position, String text);
    }
}
