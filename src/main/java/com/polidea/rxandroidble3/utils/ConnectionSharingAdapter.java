/*
 * Lets several subscribers share one connection stream: the first apply call wraps its upstream
 * and caches it, and later calls return the cached stream, ignoring their own upstream, until it
 * ends or loses every subscriber.
 */
package com.polidea.rxandroidble3.utils;

import com.polidea.rxandroidble3.RxBleConnection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public class ConnectionSharingAdapter implements ObservableTransformer<RxBleConnection, RxBleConnection> {

    public final AtomicReference<Observable<RxBleConnection>> sharedObservable = new AtomicReference<>();

    @Override
    public ObservableSource<RxBleConnection> apply(

            Observable<RxBleConnection> upstream) {
        // Locking keeps two concurrent calls from each building its own shared stream.
        synchronized (sharedObservable) {
            Observable<RxBleConnection> observable = sharedObservable.get();
            if (observable == null) {
                observable = upstream.doFinally(new Action() {
                    @Override
                    public void run() {
                        // Clearing the cache when the stream finishes lets the next apply build a
                        // fresh one.
                        sharedObservable.set(null);
                    }
                }).replay(1).refCount();
                sharedObservable.set(observable);
            }
            return observable;
        }
    }
}
