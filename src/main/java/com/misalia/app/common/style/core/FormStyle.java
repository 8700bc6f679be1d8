package com.misalia.app.common.style.core;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * The point of view that a form page is shown under, as the Browser's form chooses it: for each
 * dimension, the member chosen.
 */
public class FormStyle extends com.misalia.app.common.style.types.FormStyle {

    public FormStyle(Map<Label, Label> members) {
        super(members);
    }

    /** The style of the point of view's members; null for null. */
    public static FormStyle of(PointOfView pointOfView) {
        if (pointOfView == null) {
            return null;
        }
        if (pointOfView instanceof FormStyle) {
            return (FormStyle) pointOfView;
        }
        return new FormStyle(pointOfView.getMappings());
    }

    @Override
    public FormStyle merge(PointOfView other) {
        return new FormStyle(super.merge(other).getMappings());
    }
}
