package com.misalia.app.common.mlgadgets;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import com.misalia.app.common.binding.ButtonSpec;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * A table of a model's rows whose columns are set up one by one, with its control panel (a
 * {@link SortableTable} of the contributor's dialogs).
 */
public class ColumnTable extends SortableTable {

	protected ColumnTable(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final DocumentSource context, final List<ButtonSpec> buttons) {
		super(frame, model, rows, context, buttons);
	}

	/** With the caller's buttons after the table's own. */
	public static ColumnTable create(final JFrame frame, final BindingNode model, final RowTableModel rows,
			final List<?> buttons, final Object context) {
		return new ColumnTable(frame, model, rows, documentOf(context), buttonsOf(buttons));
	}

	/** The action that a row's activation runs. */
	public void addListener(final ActionSource action) {
		setRowCommand(action);
	}

	/** The panel of the table's controls. */
	public JComponent getComponent() {
		return getControlPanel();
	}
}
