/*
 * Declares a user info fetch as an Observable, and a view callback that takes no arguments and so
 * carries no data.
 */
package com.tortetia.zhijia.mvp.contract;

import com.tortetia.zhijia.mvp.model.entity.GetUserInfoResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface UserInfoContract {
    interface Model extends IModel {
         Observable<GetUserInfoResponse> fetchUserInfo();
    }

    interface View2 extends IView {
         void onUserInfoLoaded();

    }
}
