package com.misalia.base.context.choice;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.basis.model.choice.AppFilter;

/**
 * A choice that a view offers (an entry of a menu or a list): the kind of values it stands for,
 * the filter that it picks, and whether it is chosen.
 */
public interface AppChoice {

    /** The kind of value that the choice stands for. */
    ValueKind createGroup();

    AppFilter getFilter();

    void select();

    boolean isSelected();
}
