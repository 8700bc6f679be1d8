package com.misalia.app.swing.action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.misalia.basis.support.veto.Vetoable;
import com.misalia.basis.util.group.GroupListener;

/**
 * Group of weakly held listeners that can veto guarded actions.
 *
 * <p>The group is a listener itself, so groups can be nested.</p>
 * <p>It is a veto chain's member ({@link Vetoable}) too, so a chain's action may be guarded by it.</p>
 * <p>When an acquisition is refused, all listeners are cancelled.</p>
 */
public final class ActionGroup implements GroupListener, Vetoable {
    /**
     * Weak references keep the group from holding listeners alive. Cleared references are removed
     * only while iterating.
     */
    private final List<WeakReference<GroupListener>> listeners = new ArrayList<WeakReference<GroupListener>>();

    public static ActionGroup create() {
        return new ActionGroup();
    }

    private ActionGroup() {
    }

    public ActionGroup newChild() {
        ActionGroup child = new ActionGroup();
        // The child is held only weakly. The caller must keep a reference to it, or it can drop
        // out of the parent.
        addListener(child);
        return child;
    }

    /**
     * Asks all listeners whether they block the caller; cancels all listeners if one does
     * or if asking fails.
     *
     * @param source caller asking for permission
     * @return true, iff no listener blocks the caller
     */
    public boolean tryAcquire(Object source) {
        boolean acquired;
        try {
            acquired = noVeto(source);
        } catch (RuntimeException e) {
            // A listener that throws still cancels the whole group before the exception goes on to
            // the caller.
            cancel();
            throw e;
        }

        if (!acquired) {
            cancel();
        }

        return acquired;
    }

    private boolean noVeto(Object source) {
        // Iterating over a copy lets dead references be removed from the list during the loop.
        for (WeakReference<GroupListener> ref : new ArrayList<WeakReference<GroupListener>>(listeners)) {
            GroupListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                boolean blocked = listener.isBlocked(source);
                if (blocked) {
                    // The first veto ends the loop, so later listeners are not asked. An empty
                    // group always grants.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts all listeners on the event dispatch thread.
     */
    public void runOnEventThread() {
        if (SwingUtilities.isEventDispatchThread()) {
            runAll();
        } else {
            // invokeLater returns at once; listeners start later on the event thread.
            SwingUtilities.invokeLater(new GroupRunner(this));
        }
    }

    final void runAll() {
        for (WeakReference<GroupListener> ref : new ArrayList<WeakReference<GroupListener>>(listeners)) {
            GroupListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.start();
            }
        }
    }

    public void addListener(GroupListener item) {
        // Duplicates are not checked, so a listener added twice is asked, started and cancelled
        // twice.
        listeners.add(new WeakReference<GroupListener>(item));
    }

    public void removeListener(GroupListener victim) {
        if (victim == null) {
            return;
        }
        for (WeakReference<GroupListener> ref : new ArrayList<WeakReference<GroupListener>>(listeners)) {
            GroupListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else if (listener == victim) {
                // Only the first matching entry is removed.
                listeners.remove(ref);
                break;
            }
        }
        // dispose is called even when the victim was not in this group.
        victim.dispose();
    }

    @Override
    public boolean isBlocked(Object source) {
        // As a nested listener, a refused child has already cancelled its own listeners before the
        // parent cancels.
        return !tryAcquire(source);
    }

    /**
     * Request cancellation by cancelling all listeners
     */
    @Override
    public void cancel() {
        for (WeakReference<GroupListener> ref : new ArrayList<WeakReference<GroupListener>>(listeners)) {
            GroupListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.cancel();
            }
        }
    }

    @Override
    public void start() {
        runOnEventThread();
    }

    public void clearListeners() {
        for (WeakReference<GroupListener> ref : new ArrayList<WeakReference<GroupListener>>(listeners)) {
            GroupListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.dispose();
            }
        }

        // Entries are cleared only after every live listener has been disposed; nested groups
        // dispose their children in turn.
        listeners.clear();
    }

    @Override
    public void dispose() {
        clearListeners();
    }
}
