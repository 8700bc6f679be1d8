/*
 * Reports message 003, carrying the peg member type, when that type requires a peg member but none
 * is set. In every other case it returns ExpressionMessages.NO_ELEMENTS. This is the only rule
 * MemberListExpression.validate runs.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Message;

import com.misalia.basis.meta.AbstractAnnotation;

class PegMemberTypeRule extends AbstractAnnotation {

    public Message[] validate(Object owner, Object context) {
        MemberListExpression ref = (MemberListExpression) owner;
        if (!ref.isPegMemberTypeSet()) {
            return ExpressionMessages.NO_ELEMENTS;
        }
        if (ref.getPegMember() != null) {
            return ExpressionMessages.NO_ELEMENTS;
        }
        return new Message[]{
                    ExpressionMessages.LOGGER.message(
                    "003",
                    new Object[]{ref.getPegMemberType()})
                };
    }
}
