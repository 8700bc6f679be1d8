package com.misalia.app.common.mlgadgets;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Checks a panel before the view that shows it is left: every table cell that is being edited
 * must take its edited value, and every formatted field must hold a valid one. The first field
 * that refuses gets the focus and the look and feel's error feedback.
 */
public final class PanelValidator {

	private PanelValidator() {
	}

	/**
	 * @param panel the panel to check, with all its components
	 * @param form the window's title and captions
	 * @return whether the panel may be left
	 */
	public static boolean validate(final Container panel, final FormBuilder form) {
		final Component invalid = findInvalid(panel);
		if (invalid == null) {
			return true;
		}
		invalid.requestFocusInWindow();
		UIManager.getLookAndFeel().provideErrorFeedback(invalid);
		return false;
	}

	private static Component findInvalid(final Component component) {
		if (component instanceof JTable) {
			final JTable table = (JTable) component;
			// An editor that refuses to stop holds a value that the table does not take.
			if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
				return table;
			}
		} else if (component instanceof JFormattedTextField) {
			if (!((JFormattedTextField) component).isEditValid()) {
				return component;
			}
		}
		if (component instanceof Container) {
			for (final Component child : ((Container) component).getComponents()) {
				final Component invalid = findInvalid(child);
				if (invalid != null) {
					return invalid;
				}
			}
		}
		return null;
	}
}
