package com.misalia.base.meta.item;

import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.basis.model.choice.AppFilter;

import java.util.Locale;

/**
 * Binds the choosers of a dimension's member filter and of the kind of its leaf members' values
 * to the dimension that an editor holds: what they show, what they write, and whether they may.
 */
public abstract class DimensionBinding {

    /** The filter of the dimension's members. */
    public abstract AppFilter getSelection();

    public abstract void setSelection(AppFilter filter);

    /** Whether a filter may be chosen. */
    public abstract boolean hasSelection();

    /** The kind of the leaf members' values. */
    public abstract ValueKind getLeafSelection();

    public abstract void setLeafSelection(ValueKind leafKind);

    public abstract boolean canEdit();

    /** Whether there is nothing to choose (no dimension, or its kind of values is fixed). */
    public abstract boolean isEmpty();

    /** The languages that the choices are shown in. */
    public abstract Locale[] getLocales();
}
