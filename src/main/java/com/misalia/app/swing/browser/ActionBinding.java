/*
 * Binds a named action, with its key strokes, category and description, to a command that does the
 * work. execute and canExecute both defer to that command; while none is set, execute does nothing
 * and canExecute returns false. The command comes from the constructor, from withCommand, or from
 * setContext, which replaces it with what createCommand builds for the context.
 */
package com.misalia.app.swing.browser;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.ActionCommand;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.binding.ActionContext;

public class ActionBinding implements ActionCommand {

    private final String name;
    private final List<KeyStroke> keyStrokes;
    private final CaptionBundle category;
    private final String description;

    private Action action;
    private Command command;
    private ActionContext context;

    public ActionBinding(String name,
                         List<KeyStroke> keyStrokes,
                         CaptionBundle category,
                         String description,
                         Command command) {
        this(name, keyStrokes, category, description);
        this.command = command;
    }

    public ActionBinding(String name,
                         List<KeyStroke> keyStrokes,
                         CaptionBundle category,
                         String description) {
        this.name = name;
        this.keyStrokes = keyStrokes;
        this.category = category;
        this.description = description;
    }

    @Override
    public void execute() {
        if (command == null) {
            return;
        }
        // Checked again here so that execute does nothing whenever canExecute would return false.
        if (!command.canExecute()) {
            return;
        }
        command.execute();
    }

    @Override
    public boolean canExecute() {
        if (command == null) {
            return false;
        }
        return command.canExecute();
    }

    public Action getAction() {
        return action;
    }

    public List<KeyStroke> getKeyStrokes() {
        return keyStrokes;
    }

    public String getName() {
        return name;
    }

    @Override
    public CaptionBundle getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void setContext(ActionContext context) {
        this.context = context;
        command = createCommand(this.context);
    }

    @Override
    public ActionContext getContext() {
        return context;
    }

    /**
     * The base version always throws UnsupportedOperationException. As a result, setContext on a
     * plain ActionBinding throws after the context is already stored and leaves the previous
     * command in place.
     */
    protected ActionCommand createCommand(
            ActionContext c
    ) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a new binding with the same name, key-stroke list, category and description, but
     * with no Swing action or context.
     */
    public ActionCommand withCommand(Command c) {
        return new ActionBinding(this.name, this.keyStrokes, this.category,
                this.description, c);
    }

}
