package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JFrame;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The button bar of the browser and contributor panels: buttons lead (west) or
 * trail (east), a command button is a plain button, a shortcut button takes its caption and key
 * strokes from its command.
 */
public class ActionBar extends ButtonBar {

	public static final ButtonAlignment LEADING = ButtonAlignment.LEFT;

	public static final ButtonAlignment TRAILING = ButtonAlignment.RIGHT;

	public static final ButtonAlignment DEFAULT = ButtonAlignment.RIGHT;

	public static final ButtonAlignment SPACING = ButtonAlignment.RIGHT;

	/**
	 * @param captions the panel's captions; the bar's own buttons take the bar's
	 */
	public ActionBar(final JFrame frame, final BindingNode model, final Object captions) {
		super(frame, model);
	}

	public ActionBar(final BindingNode model, final Object captions) {
		super(model);
	}

	public JButton addButton(final MessageSource captions, final String key,
			final ActionSource action, final ButtonAlignment align) {
		return addButtonAt(captions, key, action, align);
	}

	public JButton addCommandButton(final MessageSource captions, final String key,
			final ActionSource action) {
		return addButton(captions, key, action);
	}

	public JButton addSecondaryButton(final MessageSource captions, final String key,
			final ActionSource action) {
		return addButtonAt(captions, key, action, LEADING);
	}

	public JButton addShortcutButton(final BoundCommand command) {
		return addBoundButton(command);
	}

	public void addItem(final Component component, final ButtonAlignment align) {
		addComponent(component, align);
	}

	/**
	 * Adds the button of a tool bar's action (validate, save): a shortcut button where the
	 * action has its caption and key strokes, the bar's main button otherwise.
	 */
	public JButton addAction(final com.misalia.framework.ui.action.ActionItem action) {
		if (action instanceof BoundCommand) {
			return addShortcutButton((BoundCommand) action);
		}
		return addAction((ActionSource) action);
	}
}
