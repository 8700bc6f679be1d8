package com.misalia.app.swing.common;

import com.misalia.app.common.binding.SelectableItem;
import com.misalia.app.common.model.SettingsModel;

import javax.swing.JFrame;

/**
 * Selects a given entry.
 */
public final class ExclusiveSelector implements SelectableItem {

    /**
     * The frame that is repainted after a selection.
     */
    private final JFrame frame;

    /**
     * Model whose state decides whether the entry can be selected.
     */
    private final SettingsModel parentModel;

    /**
     * Holds the currently selected value.
     */
    private final DisplayMethodManager group;

    /**
     * The value this selector stands for.
     */
    private final DisplayMethod value;

    public ExclusiveSelector(JFrame frame, SettingsModel parentModel,
        DisplayMethodManager group, DisplayMethod value) {

        this.frame = frame;
        this.parentModel = parentModel;
        this.group = group;
        this.value = value;
    }

    /**
     * Over a model that owns properties rather than settings (the built application model): a child
     * of it, busy while it is, stands for the parent model.
     */
    public ExclusiveSelector(JFrame frame, com.misalia.app.common.ui.PropertyOwner owner,
        DisplayMethodManager group, DisplayMethod value) {
        this(frame, new SettingsModel(owner) {
        }, group, value);
    }

    public boolean isSelectable() {
        // The entry can be picked only while the parent model is not busy.
        return !parentModel.isBusy();
    }

    @Override
    public boolean isSelected() {
        DisplayMethod associatedValue = group.getDisplayMethod();
        // Compares identity, so this entry counts as selected only when the group holds this exact
        // instance.
        return associatedValue == value;
    }

    @Override
    public void setSelected(boolean flag) {
        // Deselecting does nothing here; this entry stops being selected when another selector
        // sets a different value on the group.
        if (!flag) {
            return;
        }

        group.setDisplayMethod(value);
        // Repaints the whole root pane so the change in display method becomes visible.
        frame.getRootPane().repaint();
    }
}
