/*
 * Relation check run by Dimension2.validate with the validation context as its second argument. It
 * starts from members that appear in no children list. While the ValueValidator reports conflicts
 * in a member's substitutions, it descends into that member's children instead. Each member
 * reached without conflicts goes to checkMember, where a VisitTracker records ids that
 * visitMatching meets more than once, and ConflictReporter turns each of them into an error.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.message.Message;

import com.misalia.basis.meta.AbstractAnnotation;

import java.util.ArrayList;
import java.util.List;

class HierarchyValidator extends AbstractAnnotation {
    public Message[] validate(final Object context, final Object arg2) {
        final List<Message> errorList = new ArrayList<Message>();
        final Dimension2 me = (Dimension2) context;
        final ValueValidator structMap = (ValueValidator) arg2;
        final List<DimensionMember> origins = me.collectMemberIds();
        for (final DimensionMember originMember : origins) {
            if (structMap.hasConflicts(originMember.getSubstitutions())) {
                walkLinked(me, structMap, originMember, errorList);
            } else {
                checkMember(me, originMember, errorList);
            }
        }

        return errorList.toArray(new Message[0]);
    }

    private void walkLinked(
            final Dimension2 me,
            final ValueValidator structMap,
            final DimensionMember structOrigin,
            final List<Message> errorList
    ) {
        for (final DimensionMember direct : structOrigin.getChildren()) {
            if (structMap.hasConflicts(direct.getSubstitutions())) {
                walkLinked(me, structMap, direct, errorList);
            } else {
                checkMember(me, direct, errorList);
            }
        }
    }

    private void checkMember(
            final Dimension2 me,
            final DimensionMember originMember,
            final List<Message> errorList
    ) {
        // A fresh tracker is used for each starting member, so repeats are counted within that
        // member's walk only.
        final VisitTracker visited = new VisitTracker(this);
        originMember.visitMatching(visited);
        if (visited.repeated.size() == 0) {
            return;
        }

        // 複数の経路から到達したメンバを報告します。
        visited.repeated.forEach(new ConflictReporter(this, me, errorList));
    }
}
