package com.misalia.app.common.binding;

import com.misalia.app.common.model.IntRangeModel;

/**
 * A whole number picked from a range by a spinner or stepper: an {@link IntRangeModel} under the
 * name that the document form and spec models use; it may say whether it can be changed now as
 * {@link #isEditable()}.
 */
public interface IntRangeBinding extends IntRangeModel {

    @Override
    default boolean isEnabled() {
        return isEditable();
    }

    default boolean isEditable() {
        return isAdjustable();
    }
}
