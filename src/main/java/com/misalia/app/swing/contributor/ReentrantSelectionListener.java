/*
 * List selection listener that runs onSelectionChanged under a flag on the owning frame. Changes
 * made by the handler therefore do not trigger it, or any listener sharing that frame, again.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class ReentrantSelectionListener implements ListSelectionListener {
	ReentrantSelectionListener(ContributorFrame panel) {
		this.owner = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Ignore events raised while a selection update is already in progress
		if (owner.selectionUpdating) {
			return;
		}
		owner.selectionUpdating = true;
		try {
			onSelectionChanged(e);
		} finally {
			// Cleared in finally so that an exception from the handler does not leave every later
			// event ignored.
			owner.selectionUpdating = false;
		}
	}

	public abstract void onSelectionChanged(ListSelectionEvent e);

	final ContributorFrame owner;
}
