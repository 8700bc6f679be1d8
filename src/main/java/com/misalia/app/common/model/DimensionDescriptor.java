package com.misalia.app.common.model;

import com.misalia.app.common.model.dimension.Dimension;

/**
 * The member tree of the dimension that a design screen edits, made for a member dialog when the
 * user picks one of its members.
 */
public class DimensionDescriptor extends DimensionModel {

    public DimensionDescriptor(Dimension dimension) {
        super(dimension);
    }
}
