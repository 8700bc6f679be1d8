package com.misalia.app.swing.action;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.misalia.basis.util.veto.VetoListener;

/**
 * Správce slabě držených listenerů akcí.
 */

public final class WeakListenerSet implements VetoListener, com.misalia.app.swing.window.ParentWindow, com.misalia.app.swing.slot.SlotRegistry {
     /**
      * Listeners are held only weakly. Callers must keep strong references, or listeners disappear
      * silently.
      */
     private final List<WeakReference<VetoListener>> listeners
            = new ArrayList<>();

    /**
     * Vytvoří prázdnou množinu akcí.
     *
     * @return Nově vytvořená množina akcí.
     */
    public static WeakListenerSet create() {
        return new WeakListenerSet();
    }

    /**
     * Základní konstruktor.
     */
    private WeakListenerSet() { }

    /**
     * Vytvoří podmnožinu aktuální množiny akcí.
     *
     * @return Nově vytvořená (dítě aktuální) množina akcí.
     */
    public WeakListenerSet createChild() {
        // The child registers itself in the parent, so the parent's veto, run and rollback reach
        // it. It is held weakly, so the caller must keep it referenced.
        WeakListenerSet result = new WeakListenerSet();
        this.addListener(result);
        return result;
    }

    /**
     * Získá od všech zaregistrovaných akcí potvrzení k vykonání dané akce.
     *
     * @param context Kontext předávaný listenerům.
     * @return {@code true}, pokud žádný listener nevetoval.
     */
    public boolean allowsRun(final Object context) {
        // A veto or a runtime exception rolls back every live listener, including those that had
        // already agreed. The exception is rethrown afterwards.
        boolean result;
        try {
            result = this.allAllow(context);
        } catch (final RuntimeException ex) {
            this.rollback();
            throw ex;
        }
        if (!result) {
            this.rollback();
        }
        return result;
    }

    /**
     * Stops at the first veto, so later listeners are not asked. An empty set always allows.
     */
    private boolean allAllow(final Object context) {
        // Prochází kopii seznamu, aby bylo možné během průchodu
        // odebírat uvolněné reference.
        for (WeakReference<VetoListener> ref : new ArrayList<>(this.listeners)) {
            VetoListener item = ref.get();
            if (item == null) {
                listeners.remove(ref);
                continue;
            }
            if (item.vetoes(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Vykoná všechny akce, které byly zaregistrovány v aktuální množině,
     * vždy na Swing threadu.
     */
    public void notifyListeners() {
        runOnEdt();
    }

    /**
     * Vykoná všechny akce, které byly zaregistrovány v aktuální množině, vždy na Swing threadu (jak
     * je volají modely panelů).
     */
    public void runOnEdt() {
        // Na EDT se vše provede ihned, jinak se požadavek zařadí do fronty EDT.
        if (SwingUtilities.isEventDispatchThread()) {
            this.runNow();
        } else {
            // Runs later on the EDT. Listeners collected before then are skipped.
            RunNowTask rt = new RunNowTask(this);
            SwingUtilities.invokeLater(rt);
        }
    }

    final void runNow() {
        for (WeakReference<VetoListener> ref : new ArrayList<>(this.listeners)) {
            VetoListener item = ref.get();
            if (item == null) {
                listeners.remove(ref);
                continue;
            }
            item.run();
        }
    }

    /**
     * Přidá do aktuální množiny další akci.
     *
     * @param item Přidávaná akce.
     */
    public void addListener(VetoListener item) {
        // Listener je držen jen přes WeakReference.
        listeners.add(new WeakReference<>(item));
    }

    public void add(VetoListener item) {
        addListener(item);
    }

    public void remove(VetoListener item) {
        removeListener(item);
    }

    /**
     * Vyjme z aktuální množiny akci.
     *
     * @param item Odebíraná akce.
     */
    public void removeListener(VetoListener item) {
        // Removes only the first matching reference. cleanup is called on the item even if it was
        // never registered.
        if (item == null) {
            return;
        }
        for (WeakReference<VetoListener> ref : new ArrayList<>(this.listeners)) {
            VetoListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
                continue;
            }
            if (listener == item) {
                listeners.remove(ref);
                break;
            }
        }
        item.cleanup();
    }

    @Override
    public boolean vetoes(Object context) {
        // Lets this set act as a listener inside a parent set or veto chain. A nested veto rolls
        // back this set's own listeners through the parent's rollback or cancel.
        return !this.allAllow(context);
    }

    @Override
    public void rollback() {
        for (WeakReference<VetoListener> ref : new ArrayList<>(this.listeners)) {
            VetoListener item = ref.get();
            if (item == null) {
                listeners.remove(ref);
                continue;
            }
            item.rollback();
        }
    }

    /** Inside a veto chain, the change was refused: rolls back the listeners. */
    @Override
    public void cancel() {
        this.rollback();
    }

    @Override
    public void run() {
        this.runOnEdt();
    }

    /** Inside a veto chain, the change was made: runs the listeners. */
    @Override
    public void proceed() {
        this.runOnEdt();
    }

    /**
     * Calls cleanup on every live listener, then empties the set. Afterwards the set allows
     * everything and runs nothing.
     */
    public void release() {
        for (WeakReference<VetoListener> ref : new ArrayList<>(this.listeners)) {
            VetoListener item = ref.get();
            if (item == null) {
                listeners.remove(ref);
                continue;
            }
            item.cleanup();
        }
        listeners.clear();
    }

    @Override
    public void cleanup() {
        this.release();
    }

    /** The listeners that a frame's prints go through: this set. */
    public WeakListenerSet getPrintSupport() {
        return this;
    }

    /** The listeners that follow a frame's dialogs: this set. */
    public WeakListenerSet getFrameTracker() {
        return this;
    }

    /** The window that the dialogs opened for the set's model stand over: the active one. */
    @Override
    public java.awt.Window getWindow() {
        return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
