package com.misalia.app.common.binding;

// Column weights used for form layouts.
final class GridWeights {

    /**
     * FormPanel gives the label column no extra width and the editor column the full weight.
     */
    static final double WEIGHT_NONE = 0D;
    static final double WEIGHT_FULL = 1D;
}
