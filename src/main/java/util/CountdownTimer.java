/*
 * Static registry of repeating RxJava interval timers, one per key.
 */
package util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 按 key 管理的定时器，回调在主线程，参数为从 0 开始的次数
 */
public class CountdownTimer {

    private static final Map<String, Disposable> timers = new HashMap<>();

    public static void start(long delay, long period, String key, Consumer<Long> callback) {
        // Disposes any timer already under this key, so restarting replaces it.
        cancel(key);
        // The first tick comes after delay ms, then one every period ms: start(0, 1000, ...)
        // delivers 0 at once, then 1 a second later.
        timers.put(key, Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback));
    }

    public static void cancel(String key) {
        Disposable d = timers.remove(key);
        if (d != null) {
            d.dispose();
        }
    }
}
