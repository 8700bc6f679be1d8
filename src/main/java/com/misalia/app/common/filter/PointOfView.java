package com.misalia.app.common.filter;

import com.misalia.basis.label.Label;
import com.misalia.core.model.key.ElementKey;

import java.util.Collections;
import java.util.Map;

/**
 * The member chosen in a dimension, through which a member list is looked up (a
 * {@link com.misalia.app.common.dimension.view.PointOfView} of one dimension).
 */
public class PointOfView extends com.misalia.app.common.dimension.view.PointOfView {

    private static final long serialVersionUID = 1L;

    public PointOfView(final Map<Label, Label> members) {
        super(members);
    }

    /** The point of view that chooses the member of the key in the dimension. */
    public static PointOfView of(final Label dimension, final ElementKey member) {
        return new PointOfView(Collections.singletonMap(dimension, Label.of(member.getLabel())));
    }
}
