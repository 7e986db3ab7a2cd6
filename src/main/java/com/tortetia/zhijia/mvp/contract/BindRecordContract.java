/*
 * Declares calls to fetch bind records by a device token and to delete one record, with a view
 * that receives the adapter for the records list.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.tortetia.zhijia.mvp.model.entity.GetBinderRecordResponse;
import com.tortetia.zhijia.mvp.ui.adapter.AdapterRVBindRecords;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 绑定记录实现
 */
public interface BindRecordContract {
    interface Model extends IModel {
        Observable<GetBinderRecordResponse> getBindRecords(String deviceIdToken);

        /**
         * The position parameter ties the delete to a row index, beside the carUuid and
         * boundLogUuid that identify the record.
         */
        Observable<BaseResponse> deleteBindRecord(String carUuid, String boundLogUuid,int position);
    }

    interface View2 extends IView {
        void setRecordAdapter(AdapterRVBindRecords recordAdapter);
    }
}
