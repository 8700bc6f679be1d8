/*
 * Confirmed action that backs up the presenter's open document: once confirmed, it asks the loader
 * for a target file for the document's format and starts a WriteFileTask on that file.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ConfirmedAction;
import com.misalia.base.error.CancelledException;
import com.misalia.basis.util.lang.Converter;

import java.io.File;

class ChooseFileTask extends ConfirmedAction
{

	final FileActionHandler owner;
	final Converter loader;

	ChooseFileTask(
			final FileActionHandler owner_,
			final Converter loader_) {
		super();
		owner = owner_;
		loader = loader_;
	}

	public boolean canExecute() {
		// Enabled only while the presenter holds a document.
		return owner.owner.hasDocument();
	}

	protected void onConfirmed(final boolean confirmed) {
		if (!confirmed) {
			// Declining aborts the action with a CancelledException, so no file is asked for.
			throw new CancelledException(Messages.BUNDLE.get(("009")));
		}
		final File approot = (File) loader.apply(owner.owner.getFormat());
		// A null file from the loader ends the action quietly, and nothing is written.
		if (approot == null) {
			return;
		}

		// The handler is both owner and parent model, so the write uses the handler's executor and
		// the presenter's task runner.
		new WriteFileTask(
				owner,
				owner,
				owner.owner.getDocumentKey(),
				owner.owner.getFormat(),
				approot,
				owner.owner.getTaskRunner())
					.start();
	}

}
