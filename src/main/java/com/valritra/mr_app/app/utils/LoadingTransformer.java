/*
 * Builds an RxJava transformer that runs the upstream work on an io thread, delivers its results
 * on the main thread and shows the given view's loading indicator for the life of the
 * subscription.
 */
package com.valritra.mr_app.app.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：订阅期间显示 loading ui
 */
public class LoadingTransformer {
    /**
     * Shows loading when the stream is subscribed and hides it when the stream ends or is
     * disposed.
     */
    public static <T> ObservableTransformer<T, T> withLoading(IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource apply(Observable observable) {
                return subscribeWithLoading(observable);
            }

            public Observable<T> subscribeWithLoading(Observable<T> observable) {
                // The subscribeOn nearest the source decides where the source runs, so the work
                // goes to io. The later subscribeOn(mainThread) makes the subscription itself, and
                // so the doOnSubscribe callback, run on the main thread, where view calls are
                // made.
                return observable
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingOnSubscribe(disposable);
                        }

                        public void showLoadingOnSubscribe(Disposable disposable) throws Exception {
                            // This runs when subscribing, before the upstream emits anything, so
                            // loading is already shown when the first result can arrive.
                            view.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // Because observeOn(mainThread) comes before this step, completion and
                            // error reach here on the main thread.
                            view.hideLoading();
                        }
                    })
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(view));
            }
        };
    }
}
