/*
 * Composite Vetoable that holds its members through weak references. tryProceed asks each live
 * member whether it vetoes and stops at the first veto; on a veto or a runtime exception it
 * cancels every live member. fire then calls proceed on each member, on the event dispatch thread.
 * A chain is itself a Vetoable, so chains nest, and createChild registers a child that forwards
 * vetoes, proceed, cancel and dispose to its own members. Every traversal walks a copy of the list
 * and drops references whose target has been collected, so members stay only while something else
 * references them.
 */
package com.misalia.app.swing.action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import com.misalia.basis.support.veto.Vetoable;

import lombok.val;

/**
 * {@link VetoChain} は {@link Vetoable} オブジェクトを連鎖的に合成します。
 */
public final class VetoChain implements Vetoable {
    /**
     * Weak references mean the chain never keeps a member alive; the copy-on-write list lets
     * references be removed while other traversals run.
     */
    private final List<WeakReference<Vetoable>> listeners = new CopyOnWriteArrayList<>();
    
    private VetoChain() {
    }
    
    /**
     * {@link VetoChain} 型の新規インスタンスを作成します。
     * @return 新規インスタンス
     */
    public static VetoChain create() {
        return new VetoChain();
    }

    /**
     * 子インスタンスを作成します。
     * @return 子インスタンス
     */
    public VetoChain createChild() {
        // The parent holds the child only weakly, so the caller must keep the returned chain
        // referenced or it drops out of the parent once collected.
        VetoChain child = new VetoChain(); 
        addListener(child);
        return child;
    }
    
    /**
     * 処理の継続を試みます。
     * 内部の vetoable リストを走査して、いずれかが拒否権を使用した場合に
     * cancel を呼び出します。
     * @param obj パラメータ
     * @return いずれの拒否権も発行されなかった場合は真
     */
    public boolean tryProceed(Object obj) {
        boolean result;
        try {
            result = noneVetoes(obj);
        } catch (RuntimeException e) {
            // A member that throws still triggers cancel on every live member before the exception
            // propagates.
            cancel();
            throw e;
        }
        if (!result) {
            cancel();
        }
        return result;
    }

    private boolean noneVetoes(Object obj) {
        // Example: for members [A, collected, B] where B vetoes, A is asked, the dead reference is
        // removed, B answers true and false is returned; members after B are never asked.
        for (var iter = new ArrayList<>(listeners).iterator(); iter.hasNext();) {
            WeakReference<Vetoable> ref = iter.next();
            Vetoable item = ref.get();
            if (item == null) {
                listeners.remove(ref);
            } else if (item.vetoes(obj)) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * 内部リストの各項目について {@link Vetoable#proceed()} を呼び出します。
     */
    public void fire() {
        // On the event dispatch thread, members proceed before fire returns; from any other thread
        // the work is queued and fire returns first.
        if (SwingUtilities.isEventDispatchThread()) {
            fireNow();
        } else {
            SwingUtilities.invokeLater(new ChainRunnable(this));
        }
    }
    
    final void fireNow() {
        for (var iter = new ArrayList<>(listeners).iterator(); iter.hasNext();) {
            WeakReference<Vetoable> ref = iter.next();
            Vetoable listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.proceed();
            }
        }
    }
    
    /**
     * {@link Vetoable} オブジェクトを内部リストに追加します。
     * @param vetoable {@link Vetoable} オブジェクト
     */
    public void addListener(Vetoable vetoable) {
        listeners.add(new WeakReference<>(vetoable));
    }

    /** Adds and removes the listeners, as the contributor's panels do. */
    public void bind(Vetoable vetoable) {
        addListener(vetoable);
    }

    public void register(Vetoable vetoable) {
        addListener(vetoable);
    }

    public void unregister(Vetoable vetoable) {
        // Goes through removeListener, so the member is also disposed.
        removeListener(vetoable);
    }

    /** Tells the views to follow the changed model, as the workspace model does. */
    public void update() {
        // Follows the same event-dispatch-thread rule as fire.
        fire();
    }
    
    /**
     * 指定された {@link Vetoable} オブジェクトを内部リストから除去します。
     * 除去した項目については、 {@link Vetoable#dispose()} メソッドが
     * 呼び出されます。
     * @param listener {@link Vetoable} オブジェクト
     */
    public void removeListener(Vetoable listener) {
        if (listener == null) {
            return;
        }
        
        // Only the first matching reference is removed; dead references met before it are pruned
        // along the way.
        for (var iter = new ArrayList<>(listeners).iterator(); iter.hasNext();) {
            WeakReference<Vetoable> ref = iter.next();
            Vetoable vetoable = ref.get();
            if (vetoable == null) {
                listeners.remove(ref);
            } else if (vetoable == listener) {
                listeners.remove(ref);
                break;
            }
        }
        
        // dispose is called on the argument even when it was not found in the list.
        listener.dispose();
    }
    
    @Override
    public boolean vetoes(Object obj) {
        // A nested chain that vetoes has already cancelled its own members in tryProceed; the
        // parent's cancel then reaches them a second time through this chain's cancel.
        return !tryProceed(obj);
    }

    @Override
    public void cancel() {
        for (var iter = new ArrayList<>(listeners).iterator(); iter.hasNext();) {
            WeakReference<Vetoable> ref = iter.next();
            Vetoable vetoable = ref.get();
            if (vetoable == null) {
                listeners.remove(ref);
            } else {
                vetoable.cancel();
            }
        }
    }

    @Override
    public void proceed() {
        // Proceeding a nested chain goes through fire, so its members follow the same
        // event-dispatch-thread rule.
        fire();
    }
    
    /**
     * 内部リストからすべての {@link Vetoable} オブジェクトを除去します。
     */
    public void releaseAll() {
        // Live members are disposed; the list is then cleared, dropping live and dead references
        // alike.
        for (var iter = new ArrayList<>(listeners).iterator(); iter.hasNext();) {
            WeakReference<Vetoable> ref = iter.next();
            Vetoable listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
            } else {
                listener.dispose();
            }
        }        
        listeners.clear();
    }
    
    @Override
    public void dispose() {
        // Disposing a chain disposes all its live members, and nested chains pass this on to their
        // own members.
        releaseAll();
    }

}
