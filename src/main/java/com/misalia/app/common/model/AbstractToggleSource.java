/*
 * Abstract flag owned by a UiModel, built on BooleanProperty but not a BooleanModel; both
 * constructors only forward their arguments.
 */
package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A flag of a model: a {@link BooleanProperty}.
 */
public abstract class AbstractToggleSource extends BooleanProperty {

    protected AbstractToggleSource(UiModel owner) {
        super(owner);
    }

    /**
     * Passes the Condition, with the owner, to the BooleanProperty constructor.
     */
    protected AbstractToggleSource(UiModel owner, Condition context) {
        super(owner, context);
    }
}
