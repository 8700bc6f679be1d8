package com.misalia.app.common.style;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.choice.AppFilter;

import java.util.Collections;
import java.util.Map;

/**
 * The point of view that member criteria are evaluated under: for each dimension, the member
 * that the user picked.
 */
public class FormStyles extends PointOfView {

    public FormStyles(Map<Label, Label> members) {
        super(members);
    }

    /** The point of view of the member of the dimension. */
    public static FormStyles create(Label dimension, AppFilter member) {
        return new FormStyles(Collections.singletonMap(dimension, Label.of(member)));
    }
}
