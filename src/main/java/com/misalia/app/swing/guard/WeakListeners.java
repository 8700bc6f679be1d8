package com.misalia.app.swing.guard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.misalia.basis.presentation.sync.TabListener;

/**
 * Holds listeners through weak references, so that listeners which are no longer referenced elsewhere are dropped.
 * <p/>
 * Listeners are asked to confirm a change before it happens and are notified after it.
 */
public final class WeakListeners implements TabListener {

	/**
	 * Listeners are held weakly, so callers must keep a strong reference, or they vanish after
	 * garbage collection.
	 */
	private final List<WeakReference<TabListener>> listeners = new ArrayList<WeakReference<TabListener>>();

	public static WeakListeners create() {
		return new WeakListeners();
	}

	private WeakListeners() {
	}

	/**
	 * The parent holds the child weakly. The caller must keep the child, otherwise it stops voting
	 * on and hearing the parent's changes.
	 */
	public WeakListeners createChild() {
		WeakListeners whitelist = new WeakListeners();
		addListener(whitelist);
		return whitelist;
	}

	public boolean confirmChange(Object target) {
		boolean allow = false;
		// if exception occurs, then should run cleanup and just throw it
		try {
			allow = allowsChange(target);
		} catch (RuntimeException err) {
			cancelChange();
			throw err;
		}
		// otherwise, cleanup on reject
		if (!allow) {
			cancelChange();
		}
		return allow;
	}

	private boolean allowsChange(Object target) {
		// Iterates over a copy so stale references can be removed from the live list without a
		// ConcurrentModificationException.
		List<WeakReference<TabListener>> buddy = new ArrayList<WeakReference<TabListener>>(listeners);
		for (WeakReference<TabListener> ref : buddy) {
			TabListener listener = ref.get();
			if (listener == null) {
				listeners.remove(ref);
			} else {
				if (listener.vetoesChange(target)) {
					// The first veto wins, and later listeners are not asked.
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Notifies the listeners on the event dispatch thread.
	 */
	public void notifyListeners() {
		if (SwingUtilities.isEventDispatchThread()) {
			notifyListenersNow();
		} else {
			// Off the event dispatch thread the notification is queued, so it runs after this
			// method returns.
			SwingUtilities.invokeLater(new CaretPositionListener(this));
		}
	}

	final void notifyListenersNow() {
		List<WeakReference<TabListener>> buddy = new ArrayList<WeakReference<TabListener>>(listeners);
		for (WeakReference<TabListener> ref : buddy) {
			TabListener handler = ref.get();
			if (handler == null) {
				listeners.remove(ref);
			} else {
				handler.changeApplied();
			}
		}
	}

	public void addListener(TabListener listener) {
		listeners.add(new WeakReference<TabListener>(listener));
	}

	/**
	 * A null listener is ignored. Otherwise only the first matching reference is removed, and
	 * dispose is called even when no match was found.
	 */
	public void removeListener(TabListener listener) {
		if (listener == null) {
			return;
		}

		List<WeakReference<TabListener>> buddy = new ArrayList<WeakReference<TabListener>>(listeners);
		for (WeakReference<TabListener> ref : buddy) {
			TabListener handler = ref.get();
			if (handler == null) {
				listeners.remove(ref);
			} else {
				if (handler == listener) {
					listeners.remove(ref);
					break;
				}
			}
		}
		listener.dispose();
	}

	@Override
	public boolean vetoesChange(Object comingTarget) {
		// As a child, this vetoes exactly when its own listeners reject. That rejection also
		// cancels the change in them.
		return !confirmChange(comingTarget);
	}

	@Override
	public void cancelChange() {
		List<WeakReference<TabListener>> buddy = new ArrayList<WeakReference<TabListener>>(listeners);
		for (WeakReference<TabListener> ref : buddy) {
			TabListener handler = ref.get();
			if (handler == null) {
				listeners.remove(ref);
			} else {
				handler.cancelChange();
			}
		}
	}

	@Override
	public void changeApplied() {
		notifyListeners();
	}

	public void clearListeners() {
		List<WeakReference<TabListener>> buddy = new ArrayList<WeakReference<TabListener>>(listeners);
		for (WeakReference<TabListener> ref : buddy) {
			TabListener handler = ref.get();
			if (handler == null) {
				listeners.remove(ref);
			} else {
				handler.dispose();
			}
		}
		// Runs after dispose on every live listener, so dead references are dropped too.
		listeners.clear();
	}

	@Override
	public void dispose() {
		clearListeners();
	}

	/** The page that the panel shows now (the contributor pages); null while none is. */
	private Object shownPage;

	/** A page of the panel is shown for the state: the listeners are told. */
	public void showPage(Object state) {
		shownPage = state;
		notifyListeners();
	}

	/** The page shown is hidden again: the listeners are told. */
	public void hidePage() {
		shownPage = null;
		notifyListeners();
	}
}
