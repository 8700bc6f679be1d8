/*
 * Builds sortable tables through static factories that all end in the protected constructor. An
 * Object context is first converted with documentOf, and a raw button list with buttonsOf. The
 * filter check box is off unless the six-argument create asks for it.
 */
package com.misalia.app.common.mlgadgets;

import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The sortable, filterable table with its buttons ({@link SortableTable}).
 */
public class ConfigurableTable extends SortableTable {

	protected ConfigurableTable(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons, final boolean filterable) {
		super(frame, model, rows, context, buttons, filterable);
	}

	public static ConfigurableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context) {
		// No extra buttons and no filter box, with the shared empty list standing for the buttons.
		return new ConfigurableTable(frame, model, rows, context, Collections.<ButtonSpec>emptyList(), false);
	}

	public static ConfigurableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context) {
		// The context is converted with documentOf and then handed to another create, so the
		// result again has no buttons and no filter.
		return create(frame, model, rows, documentOf(context));
	}

	/** With the caller's buttons after the table's own. */
	public static ConfigurableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context) {
		// The same as the filterable factory called with false.
		return new ConfigurableTable(frame, model, rows, documentOf(context), buttonsOf(buttons), false);
	}

	/** filterable shows the enable-filter check box above the table. */
	public static ConfigurableTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context, final boolean filterable) {
		return new ConfigurableTable(frame, model, rows, documentOf(context), buttonsOf(buttons), filterable);
	}

	/**
	 * No separate toolbar is set up here, since the call only forwards to the button-list create,
	 * so the result matches that factory with the filter off.
	 */
	public static ConfigurableTable createWithToolbar(final JFrame frame, final BindingNode model,
			final RowTableModel rows, final List<?> buttons, final Object context) {
		return create(frame, model, rows, buttons, context);
	}

	/** The relative widths of the columns, by their identifiers ({@link #setColumnWidths(Map)}). */
	public void setColumnWeights(final java.util.Map<String, Integer> weights) {
		// The map goes to setColumnWidths as it is, keyed by column identifier.
		setColumnWidths(weights);
	}
}
