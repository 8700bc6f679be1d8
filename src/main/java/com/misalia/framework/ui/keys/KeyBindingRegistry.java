package com.misalia.framework.ui.keys;

import com.misalia.framework.ui.action.ModelAction;
import com.misalia.framework.ui.window.ShortcutRegistry;

import javax.swing.JFrame;

/**
 * Binds the key strokes of actions to windows (the browser's {@link ShortcutRegistry}):
 * an action's key strokes run it anywhere in the window, while it can run.
 */
public final class KeyBindingRegistry {

    private static final KeyBindingRegistry INSTANCE = new KeyBindingRegistry();

    private KeyBindingRegistry() {
    }

    public static KeyBindingRegistry getInstance() {
        return INSTANCE;
    }

    public void register(JFrame frame, ModelAction action) {
        ShortcutRegistry.getInstance().register(frame, action);
    }
}
