package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.list.CloseWindowAction;

/**
 * The client dialogs' close and cancel action ({@link CloseWindowAction}): hides the window and
 * remembers that it ran. A subclass tells under {@link #isEnabled()} when it may run; its button,
 * its key and {@link #execute()} ask {@link #canExecute()}, which answers from there.
 */
public class ActionAdapter extends CloseWindowAction {

    public ActionAdapter(Window window) {
        super(window);
    }

    /** Whether the action may run: the executable's answer, unless a subclass narrows it. */
    @Override
    public boolean isEnabled() {
        return super.canExecute();
    }

    /** Whether the action may run now, as a subclass answers under {@link #isEnabled()}. */
    @Override
    public boolean canExecute() {
        return isEnabled();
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
