/*
 * Stand-in for MVPArms (com.jess.arms): asks for a set of permissions through RxPermissions and
 * reports the outcome: all granted, some refused (the system would explain and ask again), or
 * some refused for good (no explanation would be shown).
 */
package com.jess.arms.utils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Calls exactly one of the success callback or the failure callbacks (both failure callbacks
     * when some permissions fall in each group). errorHandler receives any error of the request.
     */
    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
            final RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needed.toArray(new String[0]))
                .toList()
                .subscribe(new Consumer<List<Permission>>() {
                    @Override
                    public void accept(List<Permission> results) {
                        List<String> refused = new ArrayList<>();
                        List<String> refusedForGood = new ArrayList<>();
                        for (Permission result : results) {
                            if (result.granted) {
                                continue;
                            }
                            if (result.shouldShowRequestPermissionRationale) {
                                refused.add(result.name);
                            } else {
                                refusedForGood.add(result.name);
                            }
                        }
                        if (!refused.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(refused);
                        }
                        if (!refusedForGood.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(refusedForGood);
                        }
                        if (refused.isEmpty() && refusedForGood.isEmpty()) {
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        if (errorHandler != null) {
                            errorHandler.handleError(t);
                        }
                    }
                });
    }
}
