/*
 * Model behind the presenter's file actions. It builds the backup action, a ChooseFileTask that
 * writes the open document to a chosen file, and the restore action, a ConfirmedActionTask that
 * after confirmation calls save to read a file into a new document. Both file tasks run on the
 * presenter's task runner with this handler as owner and parent model.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.BaseModel;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ModelHost;
import com.misalia.app.common.ui.UiAction;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.lang.Converter;

import java.io.File;

public class FileActionHandler extends BaseModel
{

	final ProcessAdminPresenter owner;

	public FileActionHandler(final ProcessAdminPresenter owner_, final Condition requirement,
			final ModelHost host) {
		super(owner_, requirement, host);
		owner = owner_;
	}

	/**
	 * The returned action writes a backup of the open document to the file the chooser gives.
	 */
	public UiAction createLoadTask(final Converter<File, Object> chooser) {
		return new ChooseFileTask(this, chooser);
	}

	/**
	 * The backup action of the file menu, whose chooser asks for the file (see
	 * {@link #createLoadTask}).
	 */
	public UiAction setCallback(final Converter<File, Object> chooser) {
		return createLoadTask(chooser);
	}

	/**
	 * Returns an action that restores the given file under the given label and names once
	 * confirmed.
	 */
	public UiAction createSaveTask(final Label localeItem,
			final MultilingualText properties,
			final File approot) {
		return new ConfirmedActionTask(
				this,
				localeItem,
				properties,
				approot);
	}

	/*
	 * This method is called through confirmation.
	 */
	public void save(final Label localeItem,
			final MultilingualText properties,
			final File approot) {
		// Starts a ReadFileTask on the presenter's task runner, with this handler as both owner
		// and parent.
		new ReadFileTask(
				this,
				this,
				approot,
				localeItem,
				properties,
				owner.getTaskRunner()).start();
	}

}
