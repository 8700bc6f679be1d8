package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.list.CloseWindowAction;

/**
 * The client dialogs' close and cancel action ({@link CloseWindowAction}): hides the window and
 * remembers that it ran.
 */
public class ActionAdapter extends CloseWindowAction {

    public ActionAdapter(Window window) {
        super(window);
    }

    /** Runs the action as its button does (the close box's name for {@link #execute()}). */
    public void perform() {
        execute();
    }

    /** Whether the window has been closed through this action. */
    public boolean wasPerformed() {
        return isClosed();
    }

    /** The comment dialog's name for {@link #wasPerformed()}: its cancel button closed it. */
    public boolean isCancelled() {
        return isClosed();
    }

    /** Marks the action as run or not; the comment dialog clears it before it opens. */
    public void setActive(boolean active) {
        setClosed(active);
    }

    /** 007's message dialog's name for {@link #canExecute()}: whether the close box may close it. */
    public boolean isAvailable() {
        return canExecute();
    }

    /** 007's message dialog's name for {@link #execute()}, as its close box runs it. */
    public void trigger() {
        execute();
    }
}
