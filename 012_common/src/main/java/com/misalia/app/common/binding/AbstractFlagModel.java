package com.misalia.app.common.binding;

import com.misalia.app.common.model.UiModel;

/**
 * A check box's flag of a model ({@link FlagModel}, under the name that 006's editor models use):
 * the subclass reads and writes the flag.
 */
public abstract class AbstractFlagModel extends FlagModel {

    protected AbstractFlagModel(UiModel owner) {
        super(owner);
    }
}
