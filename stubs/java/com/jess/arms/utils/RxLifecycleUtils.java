/*
 * Stand-in for MVPArms (com.jess.arms): ties a stream to its screen. When the view is an
 * Activity or a support Fragment (both are LifecycleOwners), the stream completes and its
 * upstream is disposed as soon as that screen is destroyed; other views pass the stream through.
 */
package com.jess.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Cancellable;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        Preconditions.checkNotNull(view);
        // A view that is not a LifecycleOwner gets its stream back unchanged in this stub, whereas
        // MVPArms throws IllegalArgumentException for a view that is not Lifecycleable.
        if (!(view instanceof LifecycleOwner)) {
            return new ObservableTransformer<T, T>() {
                @Override
                public ObservableSource<T> apply(Observable<T> upstream) {
                    return upstream;
                }
            };
        }
        final LifecycleOwner owner = (LifecycleOwner) view;
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // This stub ends the stream only at ON_DESTROY. MVPArms ends it through
                // RxLifecycle at the event matching the one current when bound, such as ON_PAUSE
                // for a stream bound while resumed.
                return upstream.takeUntil(destroyOf(owner));
            }
        };
    }

    /** Emits once when the owner reaches ON_DESTROY (at once if it is already destroyed). */
    private static Observable<Boolean> destroyOf(final LifecycleOwner owner) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        final Lifecycle lifecycle = owner.getLifecycle();
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            emitter.onNext(Boolean.TRUE);
                            return;
                        }
                        final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                            @Override
                            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    emitter.onNext(Boolean.TRUE);
                                }
                            }
                        };
                        lifecycle.addObserver(observer);
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        lifecycle.removeObserver(observer);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /** Lifecycle objects may only be touched on the main thread. */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
