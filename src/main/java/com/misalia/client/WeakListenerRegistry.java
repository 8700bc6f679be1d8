/*
 * Holds update listeners through weak references, so registering does not keep a listener alive,
 * and calls onUpdate on each one still reachable. Cleared references are skipped but stay in the
 * list. A listener added twice is called twice.
 */
package com.misalia.client;

import com.misalia.basis.server.UpdateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakListenerRegistry {
    private final List<WeakReference<UpdateListener>> listeners;

    public WeakListenerRegistry() {
        this.listeners = new ArrayList<>();
    }

    public void addListener(final UpdateListener listener) {
        this.listeners.add(new WeakReference<>(listener));
    }

    public void notifyListeners() {
        for (WeakReference<UpdateListener> ref : listeners) {
            final UpdateListener l = ref.get();
            if (l == null) {
                continue;
            }

            l.onUpdate();
        }
    }
}
