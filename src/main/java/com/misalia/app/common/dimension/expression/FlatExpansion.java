/*
 * Collects matched members into one list in the order the visitor reports them. When
 * isIncludeRoot() is true, each member is added as it is entered; otherwise it is added as it is
 * exited. The flag therefore decides whether a member is listed before or after the matches
 * reported between its enter and its exit.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.textexp.ExpressionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This member visitor / collector gathers the matched members in visiting
 * order, either on entering or on exiting a member.
 */
final class FlatExpansion extends AbstractMemberVisitor {

    private List<MemberListItem> items = new ArrayList<MemberListItem>();

    /**
     * Constructs the accumulator.
     */
    public FlatExpansion(ExpansionMethod expansionMethod,
            ExpressionContext filter, boolean includePeg,
            boolean parentFirst, String refFilter,
            AbstractDimensionExpression matchFilterFactory) {
        super(expansionMethod, filter, includePeg, parentFirst, refFilter, matchFilterFactory);
    }

    @Override
    void onMatchEntered(MemberListItem item) {
        if (isIncludeRoot()) {
            items.add(item);
        }
    }

    @Override
    void onMatchExited(MemberListItem item) {
        if (!isIncludeRoot()) {
            items.add(item);
        }
    }

    @Override
    public List<MemberListItem> getMembers() {
        return items;
    }

    /**
     * A new list replaces the old one instead of emptying it, so a list already returned by
     * getMembers keeps its items. MemberListExpression.collectMembers reads each peg's list before
     * calling clear.
     */
    @Override
    public void clear() {
        items = new ArrayList<MemberListItem>();
    }
}
