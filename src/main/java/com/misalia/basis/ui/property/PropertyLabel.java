package com.misalia.basis.ui.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.item.ItemLabel;

/**
 * The label that a property page gives an item.
 */
public final class PropertyLabel extends ItemLabel {
    private static final long serialVersionUID = 1L;

    public PropertyLabel(final Label label) {
        super(label);
    }

    /** The label of the labeled item; null for null or an item without one. */
    public static PropertyLabel of(final Object item) {
        return item instanceof Labeled && ((Labeled<?>) item).label() != null
                ? new PropertyLabel(((Labeled<?>) item).label()) : null;
    }
}
