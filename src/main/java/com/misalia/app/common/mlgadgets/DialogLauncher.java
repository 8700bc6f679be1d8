/*
 * Opens one non-modal table editor dialog and hides it later. doExecute builds a LauncherDialog
 * from the stored constructor arguments, places it at the bottom right and shows it. The dialog
 * field stays set until the dialog's own setVisible(false) disposes it and clears the field.
 * hideDialog does not hide directly; it queues a HideDialogTask on the Swing event thread.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.util.translation.Translators;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.i18n.MessageSource;

public class DialogLauncher extends Executable {

	private final JFrame frame;

	private final SelectableTreeModel tableSource;

	private final Translator translator;

	private final Translator headerTranslator;

	private final DocumentSource resources;

	private final boolean editable;

	private final ItemBinding rowActions;

	private final MessageSource messages;

	private final String title;

	/**
	 * Non-null while a dialog exists. HideDialogTask reads it, and LauncherDialog clears it when
	 * the dialog is hidden.
	 */
	TableEditorDialog dialog;

	public DialogLauncher(final JFrame frame,
			final SelectableTreeModel tableSource, final boolean editable,
			final ItemBinding rowActions, final DocumentSource resources,
			final MessageSource messages, final String title) {

		// Cells use Translators.DEFAULT and headers a DisplayTranslator in the resources' locale;
		// resources must not be null.
		this(frame, tableSource, editable, rowActions, Translators.DEFAULT,
				new DisplayTranslator(resources.getLocale()), resources, messages,
				title);
	}

	public DialogLauncher(final JFrame frame,
			final SelectableTreeModel tableSource, final boolean editable,
			final ItemBinding rowActions, final Translator translator,
			final Translator headerTranslator, final DocumentSource resources,
			final MessageSource messages, final String title) {

		this.frame = frame;
		this.tableSource = tableSource;

		this.translator = translator;
		this.headerTranslator = headerTranslator;
		this.resources = resources;

		this.editable = editable;
		this.rowActions = rowActions;

		this.messages = messages;

		this.title = title;
	}

	@Override
	protected void doExecute() {

		// Executing again while the dialog exists does nothing, so the open dialog is never
		// replaced by a second one.
		if (dialog != null) {
			return;
		}

		dialog = new LauncherDialog(this, frame, tableSource, editable,
				rowActions, translator, headerTranslator, resources, messages,
				title);
		dialog.setModal(false);
		ComponentUtils.moveWindowToBottomRight(dialog);
		dialog.setVisible(true);
	}

	public void hideDialog() {
		if (dialog == null) {
			return;
		}
		// invokeLater runs the hide on the Swing event thread. The task checks the field again
		// because the dialog may already be gone by then.
		SwingUtilities.invokeLater(new HideDialogTask(this));
	}
}
