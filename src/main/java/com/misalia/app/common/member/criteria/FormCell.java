package com.misalia.app.common.member.criteria;

import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.basis.label.Label;

/**
 * The member criteria of a dimension as the dimension search panel edits them: the dimension whose
 * members they select.
 */
public interface FormCell {

    /** The dimension whose members the criteria select. */
    DimensionInfo getDimension();

    /** The filter (a defined member list of the dimension) that the filter's label names; null for none. */
    MemberFilter lookupFilter(com.misalia.basis.model.choice.AppFilter filter);

    /** The label of that dimension, which a point of view is given for. */
    default Label getSource() {
        return getDimension().getName();
    }
}
