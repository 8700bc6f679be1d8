package com.misalia.app.common.binding;

import com.misalia.app.common.model.UiModel;

/**
 * A check box's flag of a model, as the editor models extend it (a {@link FlagModel}):
 * the subclass reads and writes the flag.
 */
public abstract class AbstractFlagModel extends FlagModel {

    protected AbstractFlagModel(UiModel owner) {
        super(owner);
    }
}
