/*
 * Validates a member list's label: reserved lists and lists without a label yield no messages, and
 * any other list gets whatever errors Label.errorsOf reports for its label.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.basis.label.Label;
import com.misalia.basis.meta.AbstractAnnotation;

class MemberListLabelKey extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        MemberListDefinition memberlist = (MemberListDefinition) self;
        if (memberlist.isReserved()) {
            return DimensionConstants.EMPTY_ITEMS;
        } else if (memberlist.label() == null) {
            return DimensionConstants.EMPTY_ITEMS;
        } else {
            return Label.errorsOf(memberlist.label());
        }
    }
}
