package com.misalia.app.common.style.types;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * The point of view that a form is shown under (the Browser's forms and settings): for each
 * dimension, the member chosen.
 */
public class FormStyle extends PointOfView {

    public FormStyle(Map<Label, Label> members) {
        super(members);
    }

    /** This point of view with the members of the other one put in (the other one's win). */
    @Override
    public FormStyle merge(PointOfView other) {
        return new FormStyle(super.merge(other).getMappings());
    }
}
