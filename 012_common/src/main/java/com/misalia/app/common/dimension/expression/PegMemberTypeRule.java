package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Element;
import com.misalia.basis.meta.ValidationRule;

/**
 * Reports message 003 only when the peg type requires a peg member and none is set.
 * PegMemberLabelRule covers a member that is set.
 */
class PegMemberTypeRule extends ValidationRule {

    public Element[] validate(Object owner, Object context) {
        MemberListExpression ref = (MemberListExpression) owner;
        if (!ref.isPegMemberTypeSet()) {
            return ExpressionMessages.NONE;
        }
        if (ref.getPegMember() != null) {
            return ExpressionMessages.NONE;
        }
        return new Element[]{
                    ExpressionMessages.BUNDLE.message(
                    "003",
                    new Object[]{ref.getPegMemberType()})
                };
    }
}
