package com.misalia.app.common.model;

/**
 * A number of a model, bounded and stepped, as a spinner binds it (see {@link IntRangeModel}).
 */
public interface NumberProperty extends IntRangeModel {
}
