/*
 * Binds each command's action to a frame's root pane under the command's keystrokes. It keeps a
 * multimap from keystroke to action name, so key events can be checked against known bindings, and
 * it notifies the registered listeners of each command it binds.
 */
package com.misalia.f.keybinding;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.misalia.f.action.CommandItem;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

@Singleton
public class KeyBindingRegistry {

    /**
     * One keystroke can map to several action names.
     */
    private final Multimap<KeyStroke, String> bindings = ArrayListMultimap.create();
    private List<CommandListener> listeners = new ArrayList<CommandListener>();

    public void bind(JFrame frame, CommandItem item) {
        Action action = item.getAction();
        // Commands without an action or with an empty name are skipped, and listeners are not told
        // about them.
        if (action == null)
            return;
        String actionName = item.getName();
        if (actionName.isEmpty())
            return;
        // The action map is keyed by name, so a later command with the same name replaces this
        // action.
        frame.getRootPane().getActionMap().put(actionName, action);
        item.getKeyStrokes().forEach(key -> {
            // With WHEN_IN_FOCUSED_WINDOW the keystroke fires while the frame's window is focused,
            // whichever component inside it has focus.
            frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(key, actionName);
            // Removing the pair and then adding it back keeps one entry per keystroke and name,
            // because ArrayListMultimap keeps duplicate pairs.
            if (bindings.containsEntry(key, actionName)) {
                bindings.remove(key, actionName);
            }
            bindings.put(key, actionName);
        });
        listeners.forEach(l -> l.register(item));
    }

    public void addListener(CommandListener listener) {
        listeners.add(listener);
    }

    public boolean isBound(KeyEvent event) {
        // Rebuilds a keystroke from the event's key code and extended modifiers, then checks
        // whether any name is stored for it.
        return bindings.containsKey(KeyStroke.getKeyStroke(event.getKeyCode(), event.getModifiersEx()));
    }
}
