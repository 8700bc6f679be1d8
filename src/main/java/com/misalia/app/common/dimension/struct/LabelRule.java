/*
 * Validation rule for a member's label. A member whose type is RESERVED passes with null, and any
 * other member gets the result of Label.errorsOf on its label.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.basis.label.Label;
import com.misalia.basis.meta.AbstractAnnotation;

/**
 * Checks the label of a member; reserved members are not checked.
 */
class LabelRule extends AbstractAnnotation {

    @Override
    public Message[] validate(Object container,
            Object arg) {
        // The container must be a DimensionMember; anything else throws ClassCastException.
        DimensionMember member = (DimensionMember) container;
        if (MemberType.RESERVED.equals(member.getMemberType())) {
            return null;
        }
        return Label.errorsOf(member.label());
    }

}
