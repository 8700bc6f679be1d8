/*
 * Defines a virtual, non-selectable, disabled, recursive dimension constraint that, once applied,
 * seeds the dimension with four reserved member lists for relative periods. afterApply adds
 * #PREVIOUS, #NEXT, #PAST and #FUTURE in that order. Each list is pegged on root members with no
 * expansion, includes the peg and has parent-first off. The four differ only in their label, name
 * and criterion on @relative_position.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.basis.label.Label;

final class RelativePeriodMembers extends DimensionConstraint {
    RelativePeriodMembers() {
    }

    @Override
    public DimensionType mode() {
        return DimensionType.VIRTUAL;
    }

    @Override
    public boolean selectable() {
        return false;
    }

    @Override
    public boolean checkRecursive() {
        return true;
    }

    @Override
    ConstraintLevel levelOf() {
        return alwaysLevel;
    }

    @Override
    boolean isDisabled() {
        return true;
    }

    @Override
    void afterApply(Dimension2 membercube) {
        // Each helper appends through addNew, so the member lists end up in this call order.
        applyDefaults(membercube);
        applyAllMembers(membercube);
        applyRoots(membercube);
        applyRootDescendantsPf(membercube);
    }

    private static void applyDefaults(Dimension2 dim) {
        MemberListDefinition filter = dim.getMemberList().addNew();
        filter.setLabel(PREVIOUS_LABEL);
        filter.setName(PREVIOUS_NAME);
        // Reserved lists get no messages from MemberListLabelKey's label check; each setter also
        // notifies the owning dimension if the list has one.
        filter.setReserved(true);
        // getExpression returns the live expression field, so editing it in place needs no
        // setExpressionTree call.
        MemberListExpression expression = filter.getExpression();
        expression.setPegMemberType(PegMemberType.ROOTS);
        expression.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        expression.setParentFirst(false);
        expression.setCriteria("@relative_position = -1");
    }

    private static void applyAllMembers(Dimension2 dim) {
        MemberListDefinition filter = dim.getMemberList().addNew();
        filter.setLabel(NEXT_LABEL);
        filter.setName(NEXT_NAME);
        filter.setReserved(true);
        MemberListExpression expression = filter.getExpression();
        expression.setPegMemberType(PegMemberType.ROOTS);
        expression.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        expression.setParentFirst(false);
        // Same shape as applyDefaults; only the label, name and criteria change.
        expression.setCriteria("@relative_position = 1");
    }

    private static void applyRoots(Dimension2 dim) {
        MemberListDefinition filter = dim.getMemberList().addNew();
        filter.setLabel(PAST_LABEL);
        filter.setName(PAST_NAME);
        filter.setReserved(true);
        MemberListExpression expression = filter.getExpression();
        expression.setPegMemberType(PegMemberType.ROOTS);
        expression.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        expression.setParentFirst(false);
        // #PREVIOUS and #NEXT test equality against -1 and 1, while #PAST and #FUTURE test strict
        // inequality against 0, so position 0 falls in none of the four lists.
        expression.setCriteria("@relative_position < 0");
    }

    private static void applyRootDescendantsPf(Dimension2 dim) {
        MemberListDefinition filter = dim.getMemberList().addNew();
        filter.setLabel(FUTURE_LABEL);
        filter.setName(FUTURE_NAME);
        filter.setReserved(true);
        MemberListExpression expression = filter.getExpression();
        expression.setPegMemberType(PegMemberType.ROOTS);
        expression.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
        expression.setIncludePeg(true);
        expression.setParentFirst(false);
        // With positions -2 to 2, #FUTURE covers 1 and 2 while #NEXT covers only 1, so the lists
        // overlap.
        expression.setCriteria("@relative_position > 0");
    }

    public static final Label PREVIOUS_LABEL = Label.of("#PREVIOUS");
    /**
     * Each localized name is built from language and text pairs, with a ja entry and an en entry.
     */
    public static final LocalizedString PREVIOUS_NAME = LocalizedString.fromPairs(new String[][]{
            {"ja", "\u524d\u5e74\u5ea6"}, {"en", "Previous year"}
    });
    public static final Label NEXT_LABEL = Label.of("#NEXT");
    public static final LocalizedString NEXT_NAME = LocalizedString.fromPairs(new String[][]{
            {"ja", "\u7fcc\u5e74\u5ea6"}, {"en", "Next year"}
    });
    public static final Label PAST_LABEL = Label.of("#PAST");
    public static final LocalizedString PAST_NAME = LocalizedString.fromPairs(new String[][]{
            {"ja", "\u524d\u5e74\u5ea6\u4ee5\u524d"}, {"en", "Past years"}
    });
    public static final Label FUTURE_LABEL = Label.of("#FUTURE");
    public static final LocalizedString FUTURE_NAME = LocalizedString.fromPairs(new String[][]{
            {"ja", "\u7fcc\u5e74\u5ea6\u4ee5\u964d"}, {"en", "Future years"}
    });
}
