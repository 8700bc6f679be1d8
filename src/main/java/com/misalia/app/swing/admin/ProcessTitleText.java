/*
 * Supplies the default-finalizer label text by resolving the model's current permission through
 * the owning panel.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.binding.AbstractTextSource;

/**
 * Text of the default finalizer label
 */
class ProcessTitleText extends AbstractTextSource {

	final ProcessAdminPanel owner;

	ProcessTitleText(ProcessAdminPanel panel) {
		owner = panel;
	}

	/* (non-Javadoc)
	 * @see com.misalia.app.common.binding.TextSource#currentText()
	 */
	public Object currentText() {
		Object code = owner.resolver.resolve(owner.model.getCurrentPermission());
		// A null result becomes a run of spaces, so the label keeps some width while it is empty.
		return (code == null) ? "                    " : code;
	}
}
