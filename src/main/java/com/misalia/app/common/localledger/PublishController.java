package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Guards publishing of a ledger set: tickets for exclusive or shared access, the frozen flag, the
 * suspended flag, and the listeners told of each updated cell.
 */
final class PublishController {

    private final LedgerView2 owner;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private final List<LedgerUpdater> listeners = new CopyOnWriteArrayList<>();

    private volatile boolean frozen;

    private volatile boolean suspended;

    PublishController(LedgerView2 owner) {
        this.owner = owner;
    }

    void freeze(boolean isFrozen) {
        this.frozen = isFrozen;
    }

    boolean isFrozen() {
        return frozen;
    }

    /**
     * Takes a ticket; the outermost exclusive ticket begins a batch for the listeners.
     *
     * @param exclusive true for exclusive access, false for shared access
     * @return the ticket to pass to {@link #release}
     */
    Object acquire(boolean exclusive) {
        Lock l = exclusive ? lock.writeLock() : lock.readLock();
        l.lock();
        if (exclusive && lock.getWriteHoldCount() == 1) {
            for (LedgerUpdater listener : listeners) {
                listener.onBegin();
            }
        }
        return l;
    }

    /**
     * Gives back a ticket of {@link #acquire}; the outermost exclusive ticket commits the batch.
     */
    void release(Object ticket) {
        if (ticket == lock.writeLock() && lock.getWriteHoldCount() == 1) {
            for (LedgerUpdater listener : listeners) {
                listener.onCommit();
            }
        }
        ((Lock) ticket).unlock();
    }

    void register(LedgerUpdater listener) {
        listeners.add(listener);
    }

    void unregister(LedgerUpdater listener) {
        listeners.remove(listener);
    }

    boolean isSuspended() {
        return suspended;
    }

    /**
     * Sets the suspended flag.
     *
     * @return the former flag, to pass to {@link #resume}
     */
    Object suspend(boolean isSuspended) {
        Boolean previous = suspended;
        suspended = isSuspended;
        return previous;
    }

    void resume(Object token) {
        suspended = (Boolean) token;
    }

    /** Same as {@link #suspend}; the mark goes back through {@link #restore}. */
    Object exchange(boolean isSuspended) {
        return suspend(isSuspended);
    }

    /** Same as {@link #suspend}; the mark goes back through {@link #restore}. */
    Object push(boolean isSuspended) {
        return suspend(isSuspended);
    }

    void restore(Object mark) {
        resume(mark);
    }

    /**
     * Tells the listeners that the cells of the given ledger and tuple changed, unless suspended.
     */
    void restrict(Label ledger, LabelList tuple) {
        if (suspended) {
            return;
        }
        for (LedgerUpdater listener : listeners) {
            listener.onUpdate(owner, ledger, tuple);
        }
    }
}
