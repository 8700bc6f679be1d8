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

    /** Runs the action as its button does ({@link #execute()}), as the close box runs it. */
    public void perform() {
        execute();
    }

    /** Whether the window has been closed through this action. */
    public boolean wasPerformed() {
        return isClosed();
    }

    /** Whether the comment dialog's cancel button closed it ({@link #wasPerformed()}). */
    public boolean isCancelled() {
        return isClosed();
    }

    /** Marks the action as run or not; the comment dialog clears it before it opens. */
    public void setActive(boolean active) {
        setClosed(active);
    }

    /** Whether the message dialog's close box may close it ({@link #canExecute()}). */
    public boolean isAvailable() {
        return canExecute();
    }

    /** Runs the action ({@link #execute()}), as the message dialog's close box runs it. */
    public void trigger() {
        execute();
    }
}
