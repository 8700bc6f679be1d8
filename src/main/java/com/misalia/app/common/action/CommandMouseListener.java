package com.misalia.app.common.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.misalia.app.common.list.ExecuteOnClickListener;
import com.misalia.framework.ui.command.Command;

/**
 * Runs a command when its component is double-clicked, while the command can run
 * ({@link ExecuteOnClickListener}).
 */
public class CommandMouseListener extends MouseAdapter {

	private final Command command;
	private final ExecuteOnClickListener listener;

	public CommandMouseListener(Command command) {
		// The click listener holds the command weakly; this listener keeps it while it is attached.
		this.command = command;
		this.listener = new ExecuteOnClickListener(command);
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		listener.mouseClicked(event);
	}
}
