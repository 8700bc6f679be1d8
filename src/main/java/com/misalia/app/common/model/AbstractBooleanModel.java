/*
 * Lets a BooleanProperty be used wherever a BooleanModel is expected; a subclass supplies the
 * flag's own behaviour.
 */
package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A flag of a model: a {@link BooleanProperty}.
 */
public abstract class AbstractBooleanModel extends BooleanProperty implements BooleanModel {

    protected AbstractBooleanModel(UiModel owner) {
        super(owner);
    }

    /**
     * Like the one-argument form, but also hands the Condition to BooleanProperty.
     */
    protected AbstractBooleanModel(UiModel owner, Condition context) {
        super(owner, context);
    }
}
