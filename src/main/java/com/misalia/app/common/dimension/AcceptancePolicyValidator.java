/*
 * Validates a Dimension2 against its constraint level and emits one message for each non-RESERVED
 * member that the level forbids. NEVER checks every member struct, NOT_AS_ROOT checks only the
 * root members, and ALWAYS skips checking altogether.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.meta.AbstractAnnotation;

import java.util.ArrayList;
import java.util.List;

class AcceptancePolicyValidator extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        Dimension2 membercube = (Dimension2) self;
        List list = new ArrayList();
        // Any constraint level outside the three handled cases falls to default and throws
        // IllegalArgumentException with the level in its text.
        switch (membercube.getConstraintLevel()) {
            case NEVER:
                for (DimensionMember struct : membercube.getMemberStructs()) {
                    // RESERVED members pass under NEVER; for example, a dimension with one
                    // RESERVED member and two others yields two code-025 messages.
                    if (struct.getMemberType() != MemberType.RESERVED) {
                        list.add(DimensionConstants.LOGGER.createMessage("025",
                                new Object[]{membercube, struct, struct.getMemberType()}));
                    }
                }
                return (Message[]) list.toArray(new Message[0]);
            case ALWAYS:
                // ALWAYS returns null rather than an empty array, unlike the other two branches.
                return null;
            case NOT_AS_ROOT:
                for (DimensionMember mbr : membercube.getRootMembers()) {
                    if (mbr.getMemberType() != MemberType.RESERVED) {
                        list.add(DimensionConstants.LOGGER.createMessage("024",
                                new Object[]{membercube, mbr, mbr.getMemberType()}));
                    }
                }
                return (Message[]) list.toArray(new Message[0]);
            default:
                throw new IllegalArgumentException((new StringBuilder()).append("Invalid Acceptance policy : ").append(membercube.getConstraintLevel()).toString());
        }
    }
}
