package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Choice-mode filter cell editor: a combo box with the choices of the handler. Picking one ends
 * the edit, and the filter model applies it.
 */
class FilterEditor extends DefaultCellEditor {

	final ValueFilterPanel owner;

	private final FilterHandler handler;

	private final JComboBox combo;

	FilterEditor(final ValueFilterPanel owner, final FilterHandler handler) {
		this(owner, handler, new JComboBox());
	}

	private FilterEditor(final ValueFilterPanel owner, final FilterHandler handler, final JComboBox combo) {
		super(combo);
		this.owner = owner;
		this.handler = handler;
		this.combo = combo;
		setClickCountToStart(1);
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, final Object value,
			final boolean isSelected, final int row, final int column) {
		// The choices are read anew each time, so they follow the rows shown now. They are set
		// before the superclass selects the current value among them.
		combo.setModel(new DefaultComboBoxModel(handler.choices().toArray()));
		combo.setRenderer(handler.renderer(column));
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
