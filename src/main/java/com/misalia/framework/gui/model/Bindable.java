package com.misalia.framework.gui.model;

/**
 * What a view's choice is bound to: choosing selects it, and the view shows whether it is
 * selected.
 */
public interface Bindable {

    void select();

    boolean isSelected();
}
