/*
 * Confirmed action that restores a document from a file: after confirmation it hands its label,
 * names and file to FileActionHandler.save, which starts the read.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ConfirmedAction;
import com.misalia.base.error.CancelledException;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;

import java.io.File;

class ConfirmedActionTask extends ConfirmedAction
{

	final FileActionHandler owner;
	final Label format;
	final MultilingualText options;
	final File file;

	ConfirmedActionTask(
			final FileActionHandler owner_, final Label format_,
			final MultilingualText options_,
			final File file_) {
		super();
		owner = owner_;
		format = format_;
		options = options_;
		file = file_;
	}

	protected void onConfirmed(final boolean confirmed) {
		if (!confirmed) {
			// Declining throws CancelledException, so save is never reached.
			throw new CancelledException(Messages.BUNDLE.get(("009")));
		}
		owner.save(
				format,
				options,
				file);
	}

}
