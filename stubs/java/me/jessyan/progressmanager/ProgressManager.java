// Stand-in for ProgressManager (me.jessyan.progressmanager), not served: only the members this app calls.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * Reports upload/download progress to listeners registered per URL. The app registers no listener,
 * so with() leaves the client as it is.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
