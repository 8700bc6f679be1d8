package com.misalia.f.toolbar;

import java.awt.Component;

import javax.swing.JFrame;

import com.misalia.f.action.CommandItem;
import com.misalia.f.model.ModelObserver;

/**
 * Interface which allows to add customized ui items in tool bars
 *
 */
public interface ToolBarItem {

    /**
     * Creates and returns a component which will be rendered in the toolbar.
     *
     * @param frame the owning frame
     * @param model the model to which the item is attached
     * @return a ui component
     */
    Component createComponent(JFrame frame, ModelObserver model);

    /**
     * Returns the command item associated to the ui item.
     *
     * @return command item
     */
    CommandItem getCommand();
}
