/*
 * Checks member labels against the dimension's template pattern set: TEMPLATE members must match
 * it and UDEF members must not. A disabled pattern set short-circuits to no messages, and members
 * of other types are ignored. Each violation adds a 054 or 055 message carrying the member, its
 * label and the pattern text.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.basis.meta.AbstractAnnotation;

import java.util.ArrayList;
import java.util.List;

class TemplateMemberValidator extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        Dimension2 membercube = (Dimension2) self;
        // Built once from the dimension's cache and reused for every member.
        PatternSet pattern = membercube.cache.toPatternSet();
        if (!pattern.isEnabled()) {
            return DimensionConstants.EMPTY_ITEMS;
        }
        List list = new ArrayList();
        for (DimensionMember struct : membercube.getMemberStructs()) {
            // No default branch: any other member type passes through the switch unchecked.
            switch (struct.getMemberType()) {
                case TEMPLATE:
                    if (!pattern.matches(struct.label())) {
                        list.add(DimensionConstants.LOGGER.createMessage("054",
                                new Object[]{struct, struct.label(), pattern.toString()}));
                    }
                    break;
                case UDEF:
                    if (pattern.matches(struct.label())) {
                        list.add(DimensionConstants.LOGGER.createMessage("055",
                                new Object[]{struct, struct.label(), pattern.toString()}));
                    }
                    break;
            }
        }

        return (Message[]) list.toArray(new Message[0]);
    }
}
