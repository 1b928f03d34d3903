/*
 * Gives a reusable transformer that moves an Observable's work onto RxJava's io pool and delivers
 * its items on the Android main thread.
 */
package com.bravario.oursky.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the upstream source runs; observeOn switches threads only
                // for what comes after it.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
