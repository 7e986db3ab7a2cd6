// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), not served: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Android's own permission check and request, as Observables: granted permissions answer at once,
 * the others are asked through a headless fragment and answered from onRequestPermissionsResult.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity activity() {
        return activity != null ? activity : fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        RequestFragment requester = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (requester == null) requester = requester();
            ReplaySubject<Permission> subject = ReplaySubject.create();
            requester.subjects.put(permission, subject);
            answers.add(subject);
            ask.add(permission);
        }
        // The system request is sent here, as soon as requestEach is called, whether or not anyone
        // subscribes; in RxPermissions it is sent only when the returned Observable is subscribed.
        if (!ask.isEmpty()) requester.requestPermissions(ask.toArray(new String[0]), RequestFragment.REQUEST_CODE);
        // With no permission names this returns an Observable that completes without items, where
        // RxPermissions rejects an empty list with an IllegalArgumentException.
        return Observable.concat(answers);
    }

    private RequestFragment requester() {
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RequestFragment found = (RequestFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RequestFragment();
            fm.beginTransaction().add(found, TAG).commitNow();
        }
        return found;
    }

    /** Headless fragment that asks the system and passes the answers on. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
