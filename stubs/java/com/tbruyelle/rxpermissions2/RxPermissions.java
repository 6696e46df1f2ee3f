/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): permission answers for a support
 * FragmentActivity or Fragment, read from the host's real permission state when subscribed
 * (ContextCompat.checkSelfPermission and the host's shouldShowRequestPermissionRationale). It
 * shows no system prompt of its own.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        this.mActivity = activity;
        this.mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.mActivity = null;
        this.mFragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no names, this stub gives an empty stream, while RxPermissions throws
        // IllegalArgumentException for an empty permission list.
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                return Observable.fromIterable(states(permissions));
            }
        });
    }

    /**
     * One Permission for all the names: granted when every one is; otherwise it shows the
     * rationale when any refused one would.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> states = states(permissions);
                List<String> names = new ArrayList<>();
                // With no names, granted stays true and one granted Permission with an empty name
                // comes out. RxPermissions throws IllegalArgumentException for an empty list
                // instead.
                boolean granted = true;
                boolean rationale = false;
                for (Permission state : states) {
                    names.add(state.name);
                    granted &= state.granted;
                    rationale |= state.shouldShowRequestPermissionRationale;
                }
                return Observable.just(new Permission(TextUtils.join(", ", names), granted, rationale));
            }
        });
    }

    private List<Permission> states(String... permissions) {
        List<Permission> states = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            states.add(new Permission(permission, granted, !granted && shouldShowRationale(permission)));
        }
        return states;
    }

    private boolean shouldShowRationale(String permission) {
        if (mFragment != null) {
            return mFragment.shouldShowRequestPermissionRationale(permission);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
    }

    private Context context() {
        Context context = mFragment != null ? mFragment.getActivity() : mActivity;
        if (context == null) {
            throw new IllegalStateException("The fragment is not attached to an activity");
        }
        return context;
    }
}
