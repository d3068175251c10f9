/*
 * Hands out RxJava's io scheduler and Android's main-thread scheduler through instance methods, so
 * a subclass passed to presenters can return other schedulers.
 */
package co.altaria.education.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers presenters subscribe and observe on.
 */
public class RxSchedulers {

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
