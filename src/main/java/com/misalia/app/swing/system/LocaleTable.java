/*
 * Edits the locale name column of the system settings locale table: it is built on the parent
 * dialog's frame and locale context, and a chosen row index is forwarded to the locale selector.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.uimodel.options.LocaleSelector;

/**
 * Cell editor of the locale table; selecting a row selects the locale.
 */
class LocaleTable extends MlCellEditor {
	// Parent dialog
	final SystemSettingsDialog parentDialog;
	final LocaleSelector localeModel;

	LocaleTable(final SystemSettingsDialog parentDialog,
			final RowSource rowSource, final LocaleSelector localeModel) {
		super(parentDialog.getFrame(), localeModel, rowSource,
				parentDialog.getLocaleContext());
		this.parentDialog = parentDialog;
		this.localeModel = localeModel;
	}

	@Override
	public void selectIndex(final int index) {
		// The index goes straight to the selector's locale source.
		localeModel.getLocaleSource().select(index);
	}
}
