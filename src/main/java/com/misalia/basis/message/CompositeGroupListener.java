/*
 * Fans each group event out to a fixed list of group listeners, in list order.
 */
package com.misalia.basis.message;

import java.util.ArrayList;
import java.util.List;

public final class CompositeGroupListener implements GroupListener {

    /**
     * Each event reaches a before b. The list is private, so exactly these two listeners are ever
     * notified.
     */
    public static GroupListener combine(GroupListener a, GroupListener b) {
        List<GroupListener> listeners = new ArrayList<>();
        listeners.add(a);
        listeners.add(b);
        return new CompositeGroupListener(listeners);
    }
    private final List<GroupListener> listeners;

    private CompositeGroupListener(List<GroupListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void beginGroup() {
        for (GroupListener listener : listeners) {
            listener.beginGroup();
        }
    }

    @Override
    public void show(Message message) {
        for (GroupListener listener : listeners) {
            listener.show(message);
        }
    }

    @Override
    public void endGroup() {
        for (GroupListener listener : listeners) {
            listener.endGroup();
        }
    }

}
