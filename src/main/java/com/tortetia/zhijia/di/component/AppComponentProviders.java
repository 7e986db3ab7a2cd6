/*
 * Sits between AppComponent and the model and presenter factories of the component classes in this
 * package. Each static method turns one AppComponent accessor into a Provider, and checkSet is the
 * check their builders run in build().
 */
package com.tortetia.zhijia.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Providers over the app component's methods for the hand-written components. They cache nothing:
 * each get() asks the app component again and rejects a null result.
 */
final class AppComponentProviders {
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  /**
   * Never instantiated; only its static members are used.
   */
  private AppComponentProviders() {
  }

  static Provider<Application> application(final AppComponent appComponent) {
    // Preconditions.checkNotNull throws a NullPointerException carrying NON_NULL when the accessor
    // returns null.
    return () -> Preconditions.checkNotNull(appComponent.application(), NON_NULL);
  }

  static Provider<AppManager> appManager(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.appManager(), NON_NULL);
  }

  static Provider<IRepositoryManager> repositoryManager(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NON_NULL);
  }

  static Provider<RxErrorHandler> rxErrorHandler(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NON_NULL);
  }

  static Provider<ImageLoader> imageLoader(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.imageLoader(), NON_NULL);
  }

  static Provider<Gson> gson(final AppComponent appComponent) {
    return () -> Preconditions.checkNotNull(appComponent.gson(), NON_NULL);
  }

  /**
   * Throws when a required builder input was never set, and names the type: for
   * HomePageContract.View2 the message reads
   * com.tortetia.zhijia.mvp.contract.HomePageContract.View2 must be set.
   */
  static void checkSet(Object value, Class<?> type) {
    if (value == null) {
      throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
  }
}
