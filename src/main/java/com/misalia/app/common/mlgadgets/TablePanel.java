package com.misalia.app.common.mlgadgets;

import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.list.DelegatingTableModel;
import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The sortable, filterable table with its buttons ({@link SortableTable}).
 */
public class TablePanel extends SortableTable {

	protected TablePanel(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons, final boolean filterable) {
		super(frame, model, rows, context, buttons, filterable);
	}

	public static TablePanel create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context) {
		return new TablePanel(frame, model, rows, context, Collections.<ButtonSpec>emptyList(), false);
	}

	public static TablePanel create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context) {
		return create(frame, model, rows, documentOf(context));
	}

	/** The rows of the selection holder's table, which follows the holder. */
	public static TablePanel create(final JFrame frame, final BindingNode model, final SelectionHolder<?> rows,
			final Object context) {
		return create(frame, model, new DelegatingTableModel((TableSource) rows), context);
	}

	/** With the caller's buttons after the table's own. */
	public static TablePanel create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context) {
		return new TablePanel(frame, model, rows, documentOf(context), buttonsOf(buttons), false);
	}

	/** filterable shows the enable-filter check box above the table. */
	public static TablePanel create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context, final boolean filterable) {
		return new TablePanel(frame, model, rows, documentOf(context), buttonsOf(buttons), filterable);
	}

	/** No buttons of the caller's; filterable shows the enable-filter check box above the table. */
	public static TablePanel createCustom(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final Object context, final boolean filterable) {
		return new TablePanel(frame, model, rows, documentOf(context), Collections.<ButtonSpec>emptyList(), filterable);
	}
}
