package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ActionBase;

/**
 * Adds only a visible name and explanation to ActionBase.
 */
abstract class LabeledAction extends ActionBase {
    /**
     * @return the visible name of this command.
     */
    public abstract String getLabel();

    /**
     * @return the visible explanation of this command.
     */
    public abstract String getDescription();
}
