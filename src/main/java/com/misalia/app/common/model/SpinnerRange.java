package com.misalia.app.common.model;

/**
 * A bounded number of a settings model that a spinner steps through (see {@link IntRangeModel}).
 */
public interface SpinnerRange extends NumberProperty {
}
