/*
 * Declares a view that accepts the province adapter; the model adds nothing to IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.ui.adapter.AdapterRvRegionProvince;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface RegionProvinceContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void setProvinceAdapter(AdapterRvRegionProvince adapter);
    }
}
