/*
 * Checks the avatar chooser screen. Opened with an empty intent, it must fill its grid with
 * exactly five rows, and each row's image must be built from the matching built-in mipmap, in
 * order.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tortetia.zhijia.R;

import org.junit.Test;

public class ModifyEquipmentAvatorActivityTest extends BikeScreens {

    @Test
    public void opensWithAGridOfTheFiveBuiltInPictures() {
        ModifyEquipmentAvatorActivity avatars = open(ModifyEquipmentAvatorActivity.class, new Intent());
        RecyclerView grid = avatars.findViewById(R.id.rv_avators);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Row i is compared with pictures[i], so the adapter has to list header1 through header5
        // in exactly this order.
        int[] pictures = {R.mipmap.avator_header1, R.mipmap.avator_header2, R.mipmap.avator_header3, R.mipmap.avator_header4, R.mipmap.avator_header5};
        for (int i = 0; i < pictures.length; i++) {
            ImageView picture = row(grid, i).findViewById(R.id.iv_avator);
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}
