/*
 * Pastes clipboard text into the access editor's label set through an AccessImporter background
 * task, then marks the editor as changed.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.tasks.editing.sheets.AccessImporter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

class AccessPasteAction extends ClipboardWorker implements Runnable {

	final AccessEditor owner;

	public AccessPasteAction(AccessEditor owner, Configuration configuration) {
		super(Toolkit.getDefaultToolkit().getSystemClipboard(), owner, configuration);
		this.owner= owner;
	}

	@Override
	protected BackgroundTask createWorker() {
		return new AccessImporter(
			owner.permissions, owner.presenter.getApplication(),
			owner.getExportContext(), clipboard, this
		);
	}

	@Override
	public void run() {
		// The importer receives this object as its Runnable. Bumping revision makes
		// AccessSourceFactory's state pair differ; then the editor is marked dirty and listeners
		// are notified.
		owner.revision++;
		owner.setDirty(true);
		owner.fireChanged();
	}

}
