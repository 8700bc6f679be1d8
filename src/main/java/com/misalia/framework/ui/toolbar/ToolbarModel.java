package com.misalia.framework.ui.toolbar;

import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * The model of a window's tool bar: the buttons' commands run on the model that the window shows
 * now, which is set each time it changes; while none is, the bar is hidden.
 */
public interface ToolbarModel extends MenuHost {

    /** The model that the bar's commands run on from now. */
    void setModel(MenuHost model);

    /** No model is shown: the bar's buttons are disabled. */
    void hide();

    /** A command of one of the bar's buttons, attached to each model set from now. */
    void addCommand(Command command);

    @Override
    void addObserver(SelectionObserver observer);

    @Override
    void addModelListener(MenuHost listener);

    @Override
    void onActivate();

    @Override
    void onDeactivate();
}
