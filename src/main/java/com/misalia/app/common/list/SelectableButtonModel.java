/*
 * Binds a button to a SelectableValue in both directions. The constructor captures the button's
 * current model as the delegate and registers a ButtonActionListener on it, so user actions copy
 * the button's selected state into the value and fire the target. Refresh runs the other way. The
 * button and the value are held weakly: once either is collected, refresh does nothing, and once
 * the value is gone, the setters and the action listener do nothing either.
 */
package com.misalia.app.common.list;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.event.ChangeListener;

import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingOwner;

/**
 * A ButtonModel over the button's original model. Its setters act only while the SelectableValue
 * exists and, except for disabling, is selectable. Refresh pulls the selected and selectable state from it.
 */
final class SelectableButtonModel implements BindingNode, ButtonModel {

	/**
	 * Held weakly so this model does not keep the button alive; refresh needs the button to toggle
	 * its enabled and focusable state.
	 */
	private final WeakReference<AbstractButton> buttonRef;

	/**
	 * The button's original model; it receives every forwarded call and is read by
	 * ButtonActionListener.
	 */
	final ButtonModel delegate;

	final WeakReference<SelectableValue> selectableRef;

	/**
	 * The node that ButtonActionListener fires after a user action changes the value.
	 */
	final BindingNode target;

	SelectableButtonModel(final AbstractButton button,
			final SelectableValue selectable,
			final BindingNode refreshTarget) {
		this.buttonRef = new WeakReference<AbstractButton>(button);
		this.delegate = button.getModel();
		this.selectableRef = new WeakReference<SelectableValue>(selectable);
		this.target = refreshTarget;
		// This goes through addActionListener, which registers on the delegate, so the listener
		// observes the original model's actions.
		addActionListener(new ButtonActionListener(this));
	}

	/** The model that this node is registered on synchronizes its dependents: this node refreshes. */
	@Override
	public void synchronize() {
		refresh();
	}

	@Override
	public void refresh() {
		final SelectableValue selectable = selectableRef.get();
		final AbstractButton button = buttonRef.get();
		if (selectable == null || button == null) {
			return;
		}
		// The selection is written to the delegate directly, bypassing this class's setSelected
		// guard, so the button shows the value's selection even when the value is not selectable.
		delegate.setSelected(selectable.isSelected());
		final boolean selectableState = selectable.isSelectable();
		// One flag drives both enabled and focusable, so a value that is not selectable leaves the
		// button disabled and out of the focus cycle.
		button.setEnabled(selectableState);
		button.setFocusable(selectableState);
	}

	/**
	 * Leaf node: these three binding methods are unsupported and throw.
	 */
	public void attachParent(final BindingOwner parent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void addChild(final BindingNode child) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void fireChanged() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setActionCommand(final String s) {
		delegate.setActionCommand(s);
	}

	@Override
	public String getActionCommand() {
		return delegate.getActionCommand();
	}

	@Override
	public boolean isArmed() {
		return delegate.isArmed();
	}

	@Override
	public boolean isSelected() {
		return delegate.isSelected();
	}

	@Override
	public boolean isEnabled() {
		return delegate.isEnabled();
	}

	@Override
	public boolean isPressed() {
		return delegate.isPressed();
	}

	@Override
	public boolean isRollover() {
		return delegate.isRollover();
	}

	@Override
	public void setArmed(final boolean armed) {
		// State setters are ignored when the value has been collected or (except disabling) is not selectable.
		// Getters and listener methods always forward.
		final SelectableValue selectable = selectableRef.get();
		if (selectable == null) {
			return;
		}
		if (!selectable.isSelectable()) {
			return;
		}
		delegate.setArmed(armed);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		final SelectableValue selectable = selectableRef.get();
		if (selectable == null) {
			return;
		}
		// Only enabling needs the selectable check, and disabling always passes. Example: with
		// isSelectable false, setEnabled(true) is dropped and setEnabled(false) reaches the
		// delegate.
		if (enabled && !selectable.isSelectable()) {
			return;
		}
		delegate.setEnabled(enabled);
	}

	@Override
	public void setSelected(final boolean selected) {
		final SelectableValue selectable = selectableRef.get();
		if (selectable == null) {
			return;
		}
		// While the value is not selectable, the shown selection changes only through refresh.
		if (!selectable.isSelectable()) {
			return;
		}
		delegate.setSelected(selected);
	}

	@Override
	public void setPressed(final boolean pressed) {
		final SelectableValue selectable = selectableRef.get();
		if (selectable == null) {
			return;
		}
		if (!selectable.isSelectable()) {
			return;
		}
		delegate.setPressed(pressed);
	}

	@Override
	public void setRollover(final boolean rollover) {
		final SelectableValue selectable = selectableRef.get();
		if (selectable == null) {
			return;
		}
		if (!selectable.isSelectable()) {
			return;
		}
		delegate.setRollover(rollover);
	}

	@Override
	public void setMnemonic(final int key) {
		delegate.setMnemonic(key);
	}

	@Override
	public int getMnemonic() {
		return delegate.getMnemonic();
	}

	@Override
	public void addChangeListener(final ChangeListener l) {
		delegate.addChangeListener(l);
	}

	@Override
	public void removeChangeListener(final ChangeListener l) {
		delegate.removeChangeListener(l);
	}

	@Override
	public void addActionListener(final ActionListener l) {
		delegate.addActionListener(l);
	}

	@Override
	public void removeActionListener(final ActionListener l) {
		delegate.removeActionListener(l);
	}

	@Override
	public void addItemListener(final ItemListener l) {
		delegate.addItemListener(l);
	}

	@Override
	public void removeItemListener(final ItemListener l) {
		delegate.removeItemListener(l);
	}

	@Override
	public Object[] getSelectedObjects() {
		return delegate.getSelectedObjects();
	}

	@Override
	public void setGroup(final ButtonGroup group) {
		delegate.setGroup(group);
	}

}
