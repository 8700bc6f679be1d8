package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.basis.core.data.Item;
import com.misalia.basis.message.Element;
import com.misalia.basis.meta.ValidationRule;

/**
 * Checks a peg member that is set. Restricted labels pass, a label not found in the text source
 * gives 004, and a member classified UDEF gives 005.
 */
class PegMemberLabelRule extends ValidationRule {

    public Element[] validate(Object owner, Object context) {
        MemberListExpression ref = (MemberListExpression) owner;
        if (!ref.isPegMemberTypeSet()) {
            return ExpressionMessages.NONE;
        }
        if (ref.getPegMember() == null) {
            return ExpressionMessages.NONE;
        }
        // The context must be an ExpansionContext, since any other type fails this cast.
        ExpansionContext filter = (ExpansionContext) context;
        if (filter.isRestricted(ref.getPegMember())) {
            // Restricted members are not validated.
            return ExpressionMessages.NONE;
        }
        Item labelled = filter.getTextSource().findMember(ref.getPegMember());
        if (labelled == null) {
            return new Element[]{
                        ExpressionMessages.BUNDLE.message(
                        "004",
                        new Object[]{ref.getPegMember()})
                    };
        }
        MemberType type = filter.classifyMember(labelled);
        if (type == MemberType.UDEF) {
            return new Element[]{
                        ExpressionMessages.BUNDLE.message(
                        "005",
                        new Object[]{labelled})
                    };
        }
        return ExpressionMessages.NONE;
    }
}
