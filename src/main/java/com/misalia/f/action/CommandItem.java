package com.misalia.f.action;

import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;

import com.misalia.f.caption.CaptionList;
import com.misalia.f.model.ModelObserver;

/**
 * An item which represents a command of the application.
 * These items are typically added to menus or toolbars.
 */
public interface CommandItem extends Stateful {

    /**
     * Returns the action associated to this command item.
     * @return  the action
     */
    Action getAction();

    /**
     * Returns the localized texts of this command item.
     * @return  the captions
     */
    CaptionList getCaptionList();

    /**
     * Returns the list of key stroke that are bound to this command item.
     * @return  the key strokes
     */
    List<KeyStroke> getKeyStrokes();

    /**
     * Returns the name of the command.
     * @return  the name
     */
    String getName();

    /**
     * Returns the description of the command.
     * @return  the description
     */
    String getDescription();

    /**
     * Sets the action of the ui item.
     * @param action action to set
     */
    void setAction(Action action);

    /**
     * Sets the model this command works on, as read back by getModel. KeyBindingRegistry skips a
     * command whose getAction is null or whose getName is empty. Otherwise it registers the
     * command under that name for every stroke in getKeyStrokes.
     */
    void setModel(ModelObserver model);

    /**
     * Gets the model of this action.
     *
     * @return the model
     */
    ModelObserver getModel();
}
