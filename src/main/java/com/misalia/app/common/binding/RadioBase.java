package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * The base of a radio button's model: a {@link BooleanProperty} of its owner, whose subclass says
 * whether its choice is the one made and makes it.
 */
public abstract class RadioBase extends BooleanProperty implements RadioSource {

    protected RadioBase(UiModel owner) {
        super(owner);
    }
}
