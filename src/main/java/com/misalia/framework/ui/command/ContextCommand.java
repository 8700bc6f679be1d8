package com.misalia.framework.ui.command;

import com.misalia.framework.ui.action.ShortcutAction;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * A command of the browser's tool bars that runs on the model selected now (a form's validate or save):
 * named, with its key strokes and its caption, bound to a button and to a shortcut of its window.
 */
public interface ContextCommand extends Action2, ShortcutAction, BoundCommand, Command,
        com.misalia.framework.ui.action.ActionItem {

    String getCaption();

    /** The captions that the caption is read from. */
    CaptionBundle getTarget();

    /** The model selected now, which the command runs on. */
    void setSelection(MenuHost selection);

    MenuHost getSelection();

    /** The action that presses the command's button. */
    void setAction(Action action);

    @Override
    default String actionId() {
        return getName();
    }

    @Override
    default String key() {
        return getCaption();
    }

    @Override
    default MessageSource messageSource() {
        return getTarget();
    }

    @Override
    default List<KeyStroke> keyStrokes() {
        return getKeyStrokes();
    }

    @Override
    default void bindAction(Action action) {
        setAction(action);
    }

    /** A tool bar's command runs on the model that the bar shows ({@link #setSelection}). */
    @Override
    default void attach(MenuHost model) {
        setSelection(model);
    }
}
