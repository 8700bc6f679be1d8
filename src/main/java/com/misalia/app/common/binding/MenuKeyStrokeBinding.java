package com.misalia.app.common.binding;

import com.google.common.base.Joiner;
import com.misalia.framework.ui.command.BoundCommand;
import com.misalia.framework.ui.event.CommandListener;
import com.misalia.framework.ui.i18n.MessageSource;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

//Binds a keyboard shortcut to a UI component and updates its label dynamically.
public class MenuKeyStrokeBinding extends ResourceBinding implements CommandListener {

	// List of key strokes associated with the bound action.
	private List<KeyStroke> keyStrokes;
	// Identifier of the action observed for key stroke updates.
	private String actionId;

	/**
	 * Creates a binding between a component, a message key, and an action
	 * definition.
	 *
	 * @param component the UI component to update
	 * @param definition the action definition providing key strokes and message
	 * keys
	 */
	public MenuKeyStrokeBinding(Object component, BoundCommand definition) {
		// The superclass constructor applies before keyStrokes is set, so the first pass shows the
		// text with no accelerator or shortcut suffix.
		super(component, definition.messageSource(), new String[] { definition.key() });
		this.actionId = definition.actionId();
	}

	/**
	 * Applies the message key to the component and appends the associated
	 * keyboard shortcut if present.
	 */
	@Override
	protected void apply(Object component, MessageSource bundle, String[] keys) {
		JComponent target = (JComponent) component;
		if (target instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) target;
			menuItem.setText(bundle.text(keys[0]));

			// The accelerator is cleared here so that a later update with no key strokes removes
			// the old one.
			if (null == this.keyStrokes || this.keyStrokes.isEmpty()) {
				menuItem.setAccelerator(null);
				return;
			}

			// Only the first key stroke becomes the accelerator, since a menu item holds one.
			for (KeyStroke keyStroke : this.keyStrokes) {
				menuItem.setAccelerator(keyStroke);
				break;
			}
			return;
		}

		if (null == this.keyStrokes || this.keyStrokes.isEmpty()) {
			target.setToolTipText(bundle.text(keys[0]));
			return;
		}

		// Example: strokes ctrl S and F5 give a tooltip of the text followed by " (Ctrl+S, F5)".
		String tooltip = Joiner.on(", ").skipNulls()
				.join(this.keyStrokes.stream().map(e -> formatKeyStroke(e)).iterator());
		target.setToolTipText(bundle.text(keys[0]) + " (" + tooltip + ")");
	}

	/**
	 * Updates bindings when the matching action provides new key strokes.
	 */
	@Override
	public void updateKeyStrokes(BoundCommand definition) {
		// Every binding receives every command update and ignores those for other actions.
		if (!this.actionId.equals(definition.actionId())) {
			return;
		}

		this.keyStrokes = definition.keyStrokes();
		refresh();
	}

	/**
	 * Converts a {@link KeyStroke} to its display format.
	 */
	private static String formatKeyStroke(KeyStroke keyStroke) {
		String value = keyStroke.toString();
		// KeyStroke.toString yields forms such as "ctrl pressed S" or "pressed F5", which become
		// "Ctrl+S" and "F5"; only ctrl is capitalized.
		value = value.replaceAll("^pressed ", "");
		value = value.replaceAll(" pressed ", "+");
		value = value.replace("ctrl", "Ctrl");
		return value;
	}
}
