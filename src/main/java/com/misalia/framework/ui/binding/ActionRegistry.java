package com.misalia.framework.ui.binding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import com.misalia.app.common.binding.ResourceBinding;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.event.CommandListener;
import com.misalia.ui.swing.keyboard.KeyBindings;

/**
 * Binds the key strokes of commands to frames and tells the listeners (the menu items and buttons
 * that show a command's shortcut) when a command's key strokes are bound.
 */
public final class ActionRegistry {

	private static final ActionRegistry INSTANCE = new ActionRegistry();

	private final List<CommandListener> listeners = new CopyOnWriteArrayList<>();

	private ActionRegistry() {
	}

	public static ActionRegistry getInstance() {
		return INSTANCE;
	}

	/** Adds a listener that is told each time a command's key strokes are bound. */
	public void register(CommandListener listener) {
		listeners.add(listener);
	}

	/**
	 * Binds the command's key strokes in the frame and tells every listener, so that the items
	 * showing this command show its shortcut. Bindings whose component is gone are dropped.
	 */
	public void register(JFrame frame, BoundCommand command) {
		KeyBindings.getInstance().register(frame, command);
		for (CommandListener listener : listeners) {
			if (listener instanceof ResourceBinding && !((ResourceBinding) listener).isAlive()) {
				listeners.remove(listener);
				continue;
			}
			listener.updateKeyStrokes(command);
		}
	}
}
