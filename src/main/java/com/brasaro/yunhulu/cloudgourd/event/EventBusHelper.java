/*
 * Wraps the EventBus default instance with guarded register and unregister calls and a plain post.
 */
package com.brasaro.yunhulu.cloudgourd.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on and posts Events to the default EventBus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber is registered twice. The check lets callers
        // register from lifecycle callbacks that can run more than once.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        // The check makes unRegister a no-op for objects never registered or already removed.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }
}
