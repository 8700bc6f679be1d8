/*
 * Checks that every child member's type is at least its parent's type, using MemberType.isAtLeast,
 * across all parent-child pairs of a Dimension2. Each failing pair adds one code-008 message with
 * the dimension, both members and their types.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.meta.AbstractAnnotation;

import java.util.ArrayList;
import java.util.List;

class MemberTypeValidator extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        List list = new ArrayList();
        Dimension2 membercube = (Dimension2) self;
        for (DimensionMember parent : membercube.getMemberStructs()) {
            MemberType parentType = parent.getMemberType();
            for (DimensionMember child : parent.getChildren()) {
                // Direction matters: the child's type is tested against the parent's, not the
                // reverse.
                if (!child.getMemberType().isAtLeast(parentType)) {
                    list.add(DimensionConstants.LOGGER.createMessage("008",
                            new Object[]{membercube, parent, parent.getMemberType(), child, child.getMemberType()}));
                }
            }
        }
        return (Message[]) list.toArray(new Message[0]);
    }
}
