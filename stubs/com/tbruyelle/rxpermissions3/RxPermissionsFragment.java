// Stand-in for RxPermissions: the headless fragment that asks the system for runtime permissions and receives the answer.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final List<AsyncSubject<List<String>>> pending = new ArrayList<>();

    /** The fragment attached to the activity, added on first use. */
    public static RxPermissionsFragment of(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Returns those of the permissions the activity does not hold yet. */
    public static List<String> missing(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Asks for the permissions; emits the ones refused once the user has answered. */
    public Observable<List<String>> request(List<String> permissions) {
        AsyncSubject<List<String>> subject = AsyncSubject.create();
        pending.add(subject);
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        AsyncSubject<List<String>> subject = pending.remove(0);
        subject.onNext(denied);
        subject.onComplete();
    }
}
