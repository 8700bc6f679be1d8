package com.misalia.app.common.list;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class CommandAction extends AbstractAction {

	final CommandButtonModel owner;

	CommandAction(CommandButtonModel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>Executes the command if it can be executed; a failure is rethrown
	 *	later on the event dispatch thread.</p>
	 */
	public void actionPerformed(ActionEvent event) {
		// Does nothing unless both a command and an observer are present.
		if (null == owner.command || null == owner.observer) {
			return;
		}

		if (!owner.command.canExecute()) {
			return;
		}

		try {
			owner.command.execute();
		} catch (final RuntimeException e) {
			// Catching here lets the observer below still be notified. The failure is thrown again
			// later, from its own event.
			SwingUtilities.invokeLater(new ExceptionRethrower(this, e));
		}

		// Notifies changes to listeners.
		owner.observer.notifyChanged();
	}

}
