package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;

/**
 * The condition under which an editor model, and the lists it owns, may be edited.
 */
public interface ModelParent extends Condition {

    /** Always holds. */
    ModelParent DEFAULT = () -> true;
}
