/*
 * Builds the sortable, filterable table of SortableTable, typed as TableBuilder. Every factory
 * ends in the one protected constructor, which forwards to SortableTable's six-argument
 * constructor. Object contexts go through documentOf, so a Locale yields the application's caption
 * context and anything else CaptionBinder's document. Button lists go through buttonsOf, and
 * filterable is false wherever it is not given.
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
public class TableBuilder extends SortableTable {

	protected TableBuilder(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons, final boolean filterable) {
		super(frame, model, rows, context, buttons, filterable);
	}

	public static TableBuilder create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context) {
		// An empty button list and false, so neither caller buttons nor the filter check box
		// appear.
		return new TableBuilder(frame, model, rows, context, Collections.<ButtonSpec>emptyList(), false);
	}

	public static TableBuilder create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context) {
		return create(frame, model, rows, documentOf(context));
	}

	/** With the caller's buttons after the table's own. */
	public static TableBuilder create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context) {
		// buttonsOf casts each entry, so an entry that is neither a ButtonSpec nor null throws
		// ClassCastException here, and a null list throws on size(), before any table is built.
		return new TableBuilder(frame, model, rows, documentOf(context), buttonsOf(buttons), false);
	}

	/** filterable shows the enable-filter check box above the table. */
	public static TableBuilder create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context, final boolean filterable) {
		return new TableBuilder(frame, model, rows, documentOf(context), buttonsOf(buttons), filterable);
	}

	/**
	 * This and createWithToolBar both equal the list-taking create, so filterable is false.
	 */
	public static TableBuilder createWithActions(final JFrame frame, final BindingNode model,
			final RowTableModel rows, final List<?> buttons, final Object context) {
		return create(frame, model, rows, buttons, context);
	}

	public static TableBuilder createWithToolBar(final JFrame frame, final BindingNode model,
			final RowTableModel rows, final List<?> buttons, final Object context) {
		return create(frame, model, rows, buttons, context);
	}
}
