package com.misalia.app.common.dimension.format;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * The members that a script's output is read in: a {@link PointOfView}.
 */
public class OutputFormat extends PointOfView {
    private static final long serialVersionUID = 1L;

    public OutputFormat(final Map<Label, Label> members) {
        super(members);
    }
}
