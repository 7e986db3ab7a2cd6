// Stand-in for Flutter's old embedding (io.flutter), not served: only the members this app calls.
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public final class Flutter {

    /** The Dart page is run by the host's part: the view only names its route and carries the channels. */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        return new FlutterView(activity, initialRoute);
    }
}
