package com.misalia.app.common.ui;

/**
 * A whole number of a model with its bounds and step (see {@link IntegerValue}), which a subclass
 * reads in {@link #getSpacing()}.
 */
public interface NumberRangeModel extends IntegerValue {

    /** The number now. */
    int getSpacing();

    @Override
    default int getValue() {
        return getSpacing();
    }
}
