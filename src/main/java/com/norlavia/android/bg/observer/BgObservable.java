/*
 * Registers observers under keys and hands out a notifier that forwards each callback to the
 * observers under its key.
 */
package com.norlavia.android.bg.observer;

import com.norlavia.android.bg.BgTask;

public interface BgObservable {

    <T extends BgTask<V>, V> void addObserver(Object key, BgObserver<T, V> observer);

    <T extends BgTask<V>, V> void removeObserver(Object key, BgObserver<T, V> observer);

    <T extends BgTask<V>, V> BgObserver<T, V> notifier(Object key);

}
