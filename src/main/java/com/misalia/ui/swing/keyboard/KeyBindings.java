package com.misalia.ui.swing.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.command.BoundCommand;

/**
 * The key strokes of the commands bound to frames. A key stroke once registered is reserved:
 * table cell editors do not start editing on it.
 */
public final class KeyBindings {

	private static final KeyBindings INSTANCE = new KeyBindings();

	private final Set<KeyStroke> reserved = new CopyOnWriteArraySet<>();

	private KeyBindings() {
	}

	public static KeyBindings getInstance() {
		return INSTANCE;
	}

	/**
	 * Binds the command's key strokes in the frame; a key runs the command when it is an enabled
	 * ActionSource.
	 */
	public void register(final JFrame frame, final BoundCommand command) {
		final JComponent root = frame.getRootPane();
		for (final KeyStroke stroke : command.keyStrokes()) {
			this.reserved.add(stroke);
			root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, command.actionId());
		}
		root.getActionMap().put(command.actionId(), new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (command instanceof ActionSource && ((ActionSource) command).isEnabled()) {
					((ActionSource) command).execute();
				}
			}
		});
	}

	public boolean isReserved(final KeyEvent event) {
		return this.reserved.contains(KeyStroke.getKeyStrokeForEvent(event));
	}
}
