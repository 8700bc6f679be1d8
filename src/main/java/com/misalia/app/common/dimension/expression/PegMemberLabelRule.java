/*
 * Validates the peg member label of a MemberListExpression against an ExpansionContext. No
 * messages are returned when the peg type needs no member, when no member is set
 * (PegMemberTypeRule reports that case), or when the context restricts the label. Otherwise, the
 * label is looked up in the text source, giving message 004 when it is not found or 005 when the
 * found item classifies as UDEF.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.meta.AbstractAnnotation;

class PegMemberLabelRule extends AbstractAnnotation {

    /**
     * owner and context are cast directly, so any other types throw ClassCastException.
     */
    public Message[] validate(Object owner, Object context) {
        MemberListExpression ref = (MemberListExpression) owner;
        if (!ref.isPegMemberTypeSet()) {
            return ExpressionMessages.NO_ELEMENTS;
        }
        if (ref.getPegMember() == null) {
            return ExpressionMessages.NO_ELEMENTS;
        }
        ExpansionContext filter = (ExpansionContext) context;
        if (filter.isRestricted(ref.getPegMember())) {
            // Restricted members are not validated.
            return ExpressionMessages.NO_ELEMENTS;
        }
        Item labelled = filter.getTextSource().findMember(ref.getPegMember());
        if (labelled == null) {
            return new Message[]{
                        ExpressionMessages.LOGGER.message(
                        "004",
                        new Object[]{ref.getPegMember()})
                    };
        }
        MemberType type = filter.classifyMember(labelled);
        if (type == MemberType.UDEF) {
            return new Message[]{
                        ExpressionMessages.LOGGER.message(
                        "005",
                        new Object[]{labelled})
                    };
        }
        return ExpressionMessages.NO_ELEMENTS;
    }
}
