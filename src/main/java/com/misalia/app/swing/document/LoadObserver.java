/*
 * Refreshes the owning panel's row header and table on every update notification; the host
 * argument is not used.
 */
package com.misalia.app.swing.document;

import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

class LoadObserver implements SelectionObserver {

	final DocumentTablePanel owner;

	LoadObserver(DocumentTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdate(MenuHost h) {
		this.owner.refresh();
	}
}
