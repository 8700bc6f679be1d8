/*
 * Copies a button's selected state into its SelectableValue after an action and fires the owner's
 * target; it does nothing once the value is collected.
 */
package com.misalia.app.common.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;

class ButtonActionListener implements ActionListener {

	private ButtonModel model;

	final SelectableButtonModel owner;

	ButtonActionListener(final SelectableButtonModel owner) {
		this.owner = owner;
		model = owner.delegate;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final SelectableValue selectable = owner.selectableRef.get();
		if (selectable == null) {
			return;
		}
		// When the states already agree, fireChanged is skipped to avoid a needless refresh.
		if (selectable.isSelected() == model.isSelected()) {
			return;
		}
		selectable.setSelected(model.isSelected());
		owner.target.fireChanged();
	}
}
