/*
 * Declares calls to unbind a device and to submit an operation with a reason for a car, and a view
 * that shows messages, a seconds value, success and a code tip for a phone.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface OperationContract {
    interface Model extends IModel {
        Observable<BaseResponse> unbindDevice(String carUuid);

        Observable<BaseResponse> submitOperation(String carUuid, String reason, String operation);
    }

    interface View2 extends IView {
        void showMessage(String msg);

        void showTimestamp(long second);

        void onSubmitSuccess();

        void showMsgCodeTips(String phone);
    }
}
