/*
 * Assigns the Gson and Application dependencies directly to an EleBikeSettingModel's fields, and
 * EleBikeSettingModelFactory calls it right after constructing that model.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class EleBikeSettingModelMembersInjector {
  public static void injectGson(EleBikeSettingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EleBikeSettingModel instance, Application application) {
    instance.application = application;
  }
}
