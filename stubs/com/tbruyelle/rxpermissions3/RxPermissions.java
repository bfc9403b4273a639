// Stand-in for RxPermissions (rxjava3): request(...) emits whether every permission is granted, asking the user for the missing ones.
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = RxPermissionsFragment.missing(activity, permissions);
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return RxPermissionsFragment.of(activity).request(missing).map(List::isEmpty);
        });
    }
}
