/*
 * Writes a Gson and an Application straight into an AdRegionFenceModifyModel's fields; each method
 * sets one field, independent of the other.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class AdRegionFenceModifyModelMembersInjector {
  public static void injectGson(AdRegionFenceModifyModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(AdRegionFenceModifyModel instance, Application application) {
    instance.application = application;
  }
}
