package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Guards selection handling with the owner's selecting flag, so events raised
// while a selection is being handled are ignored. Subclasses implement
// onSelectionChanged instead of valueChanged
abstract class GuardedSelectionListener implements ListSelectionListener
{

	// Context holding the selecting flag
	final ContributorContext owner;


	// Initializes a new instance
	GuardedSelectionListener(ContributorContext owner) {
		this.owner = owner;
	}


	// Sets the flag and calls onSelectionChanged defined in the derived class
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// The flag is on the shared context, so while any listener of that context is handling a
		// change, events for all of them are dropped, not queued.
		if (!owner.selecting) {
			owner.selecting = true;
			try {
				onSelectionChanged(e);
			} finally {
				// Cleared in finally so that an exception in the handler does not block all later
				// selection handling.
				owner.selecting = false;
			}
		}
	}


	// Reacts to a change of the selection
	public abstract void onSelectionChanged(ListSelectionEvent e);

}
