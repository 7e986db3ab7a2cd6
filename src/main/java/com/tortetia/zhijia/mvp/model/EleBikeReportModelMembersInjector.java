/*
 * Writes a Gson and an Application straight into an EleBikeReportModel's fields;
 * EleBikeReportModelFactory calls both methods right after constructing the model.
 */
package com.tortetia.zhijia.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class EleBikeReportModelMembersInjector {
  public static void injectGson(EleBikeReportModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(EleBikeReportModel instance, Application application) {
    instance.application = application;
  }
}
