/*
 * Delivers published events to handlers registered per event type, each on the executor given at
 * subscription. Until a() runs, publish only appends to the pending queue b. a() then detaches
 * that queue under the lock and replays it through publish, which now finds b null and dispatches
 * directly. The handler map a and the queue are guarded by this object's monitor, while the
 * handlers themselves run outside it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class zzh implements Publisher, Subscriber {
    /**
     * Keyed by event type. The inner concurrent map lets publish iterate handlers outside the lock
     * while subscribe adds more, and subscribing the same handler again only replaces its
     * executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> a = new HashMap<>();
    private Queue<Event<?>> b = new ArrayDeque<>();
    private final Executor c;

    zzh(Executor executor) {
        this.c = executor;
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized(this) {
            // Until a() runs, events are queued instead of delivered
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }

        for (Map.Entry<EventHandler<Object>, Executor> subscriber : this.b(event)) {
            subscriber.getValue().execute(() -> ((EventHandler) subscriber.getKey()).handle(event));
        }

    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> b(Event<?> event) {
        // Looks up by event.a(). A type with no subscribers yields an empty set, so the event is
        // dropped.
        Map<EventHandler<Object>, Executor> map = this.a.get(event.a());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap<>());
        }

        this.a.get(type).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        this.subscribe(type, this.c, handler);
    }

    // Delivers the queued events; from now on events are delivered directly
    final void a() {
        Queue<Event<?>> queue;
        synchronized(this) {
            if (this.b != null) {
                queue = this.b;
                // Nulling b inside the lock makes later publish calls dispatch directly. Replay
                // happens outside the lock, so an event published meanwhile by another thread can
                // arrive before older queued ones.
                this.b = null;
            } else {
                queue = null;
            }
        }

        if (queue != null) {
            for (Event<?> event : queue) {
                this.publish(event);
            }
        }

    }
}
