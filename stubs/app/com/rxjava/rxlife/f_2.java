/*
 * Stand-in for the lifecycle-bound observable (not served): a(observer) runs the request on a
 * background thread and delivers its value or error on the main thread, while g's scope is alive.
 */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class f_2<T> {
    private final Callable<T> request;
    private h_2 scope;

    public f_2(Callable<T> request) {
        this.request = request;
    }

    public f_2<T> g(h_2 scope) {
        this.scope = scope;
        return this;
    }

    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = request.call();
                main.post(() -> {
                    if (scope.alive()) {
                        observer.e(value);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (scope.alive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }
}
