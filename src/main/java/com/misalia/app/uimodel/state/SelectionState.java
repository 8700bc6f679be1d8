package com.misalia.app.uimodel.state;

import com.misalia.basis.util.lang.Equality;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A selection made of a value (what kind of thing is selected) and a key (the selected object),
 * with the pair it replaced. Listeners hear of each change while the state is active.
 */
public class SelectionState<S> {

	private S value;
	private Object key;
	private S previousValue;
	private Object previousKey;
	private boolean active = true;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	/**
	 * Selects the pair; the current one becomes the previous one. Selecting the current pair again
	 * changes nothing. A refused change keeps the current pair, which the listeners hear of again.
	 */
	public void select(final S value_, final Object key_) {
		if (Equality.equal(value, value_) && Equality.equal(key, key_)) {
			return;
		}
		previousValue = value;
		previousKey = key;
		if (!proceeds(value_, key_)) {
			fireChanged();
			return;
		}
		value = value_;
		key = key_;
		fireChanged();
	}

	/** Whether the change to the pair may be made; asked while the previous pair is the one left. */
	protected boolean proceeds(final S value_, final Object key_) {
		return true;
	}

	public S getValue() {
		return value;
	}

	public Object getKey() {
		return key;
	}

	public S getPreviousValue() {
		return previousValue;
	}

	public Object getPreviousKey() {
		return previousKey;
	}

	/** An inactive state still changes but tells nobody. */
	public boolean isActive() {
		return active;
	}

	/** Turned on, the state tells its listeners of the current pair, so a page switcher made since shows its page. */
	public void setEnabled(final boolean active_) {
		active = active_;
		fireChanged();
	}

	public void add(final ChangeListener listener) {
		listeners.add(listener);
	}

	public void remove(final ChangeListener listener) {
		listeners.remove(listener);
	}

	protected void fireChanged() {
		if (!active) {
			return;
		}
		final ChangeEvent event = new ChangeEvent(this);
		for (final ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
			listener.stateChanged(event);
		}
	}
}
