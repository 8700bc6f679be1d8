package com.misalia.app.common.dimension.set;

import com.misalia.basis.label.Label;

import java.util.Set;

/**
 * The members chosen in a view, at most one for each dimension: a dimension's label and the label
 * of its member.
 */
public interface DimensionSet {

    /**
     * The member chosen for the dimension.
     *
     * @param dimension the label of the dimension
     * @return the label of its member, or null when none is chosen
     */
    Label get(Label dimension);

    /**
     * The dimensions that have a member chosen, in the order they were chosen.
     *
     * @return the labels of the dimensions
     */
    Set<Label> getLabels();
}
