// Stand-in for RxPermissions 0.9.x: asks for runtime permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe: true at once when every permission is already granted; otherwise the missing
     * ones are requested and the answer (true when all of them were granted) is emitted when it
     * comes back. Emits once, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With no permissions passed, missing stays empty and this emits true at once; the
                // real RxPermissions instead rejects an empty permission list with an
                // IllegalArgumentException.
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    fragment().request(missing.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks for the permissions and receives the answer. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
