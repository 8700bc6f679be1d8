/*
 * Confirmed action that reads the model's chosen file into a string and starts an export job with
 * the model's label, names and selected template.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.binding.ConfirmedAction;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.util.io.FileUtil;

class DefFileCreateTask extends ConfirmedAction
{
	final DocumentModel owner;

	DefFileCreateTask(final DocumentModel owner_) {
		super();
		owner = owner_;
	}

	protected void onConfirmed(final boolean confirmed) {
		final String path = FileUtil.read(owner.file);
		owner.runExport(
				owner.format,
				owner.options,
				owner.items.getSelection()
						.getItem(),
				path);
	}

}
