package com.misalia.app.common.ui;

/**
 * A whole number that a spinner sets, between its least and greatest value, in steps (the spec
 * editor).
 */
public interface IntSpinnerModel {

    int getMinValue();

    int getMaxValue();

    int getValue();

    void setValue(int value);

    int getStep();

    /** Whether the number may be set now. */
    boolean isAdjustable();
}
