package com.misalia.framework.ui.command;

import com.misalia.framework.ui.i18n.MessageSource;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * A command of the menus, with its caption key and the key strokes that run it.
 */
public interface BoundCommand {

    /** Identifies the command among all commands. */
    String actionId();

    /** The key of the command's caption in its message source. */
    String key();

    MessageSource messageSource();

    /** The key strokes that run the command, the first one shown as the menu accelerator. */
    List<KeyStroke> keyStrokes();

    /** Connects the action that presses the command's button, so the command can call it back. */
    void bindAction(Action action);
}
