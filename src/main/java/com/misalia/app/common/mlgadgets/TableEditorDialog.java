/*
 * ModelDialog around a LanguageSelectionModel built from the table source, edit flag, row actions
 * and translators. After the super constructor, it passes the message source and title to
 * SwingMlUtil.makeDialogLocaleSensitive. It then places a SearchPanel over that model in the
 * centre, attaches the button panel, packs and centres the window.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.i18n.MessageSource;

class TableEditorDialog extends ModelDialog<LanguageSelectionModel> {

	private final MessageSource messages;

	private final String title;

	TableEditorDialog(final JFrame frame,
			final SelectableTreeModel tableSource, final boolean editable,
			final ItemBinding rowActions, final Translator translator,
			final Translator headerTranslator, final DocumentSource resources,
			final MessageSource messages, final String title) {

		super((frame), true, new LanguageSelectionModel(tableSource, editable,
				rowActions, translator, headerTranslator), resources, false);
		this.messages = messages;
		this.title = title;
		focusDefaultButton();
	}

	private void focusDefaultButton() {
		// messages and title are assigned before this method is called, since it reads both
		// fields.
		SwingMlUtil.makeDialogLocaleSensitive(messages, this, title);
		final SearchPanel panel = new SearchPanel(getFrame(), this,
				getContext(), getModel());
		getContentPane().add(panel, BorderLayout.CENTER);
		getButtonPanel().attach(this);
		pack();
		ComponentUtils.centerWindow(this);
	}
}
