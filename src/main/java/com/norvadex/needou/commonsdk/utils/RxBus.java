/*
 * Process-wide singleton bus: senders call send, listeners subscribe to toObservable.
 */
package com.norvadex.needou.commonsdk.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An app-wide event stream: what is sent reaches every current subscriber.
 */
public class RxBus {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RxBus instance;

    /**
     * A PublishSubject replays nothing, so subscribers get only events sent after they subscribe;
     * toSerialized lets send be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
