/*
 * Pairs an empty view and model interface that add nothing to IView or IModel.
 */
package com.tortetia.zhijia.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SettingsContract {
  interface View2 extends IView {

    }

    interface Model extends IModel {

    }
}
