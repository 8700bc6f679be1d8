/*
 * TableEditorDialog that reports back to the DialogLauncher that created it. Hiding it also
 * disposes the launcher's current dialog and clears the launcher's field, so the next execute
 * builds a fresh dialog.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.i18n.MessageSource;

class LauncherDialog extends TableEditorDialog {

	final DialogLauncher launcher;

	LauncherDialog(final DialogLauncher launcher, final JFrame frame,
			final SelectableTreeModel tableSource, final boolean editable,
			final ItemBinding rowActions, final Translator translator,
			final Translator headerTranslator, final DocumentSource resources,
			final MessageSource messages, final String title) {

		super(frame, tableSource, editable, rowActions, translator,
				headerTranslator, resources, messages, title);
		this.launcher = launcher;
	}

	@Override
	public void setVisible(final boolean visible) {
		// The super call runs first, so the window is hidden before it is disposed. The null check
		// keeps a second hide from disposing it again.
		super.setVisible(visible);
		if (!visible) {
			{
				if (launcher.dialog == null) {
					return;
				}
				launcher.dialog.dispose();
				launcher.dialog = null;
			}
		}
	}
}
