/*
 * Buffers matched members in one list per apparent depth, filling the lists only as members are
 * entered, and flattens them when getMembers is called. When isIncludeRoot() is true, the
 * shallowest group comes first. Otherwise the groups are reversed so that the deepest comes first.
 * Members within a group keep their visiting order either way.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.textexp.ExpressionContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This member visitor buffers matched members grouped by their apparent depth;
 * the groups are returned in depth order or in reversed order.
 */
final class GroupedExpansion extends AbstractMemberVisitor {


    private List<List<MemberListItem>> groups = new ArrayList<List<MemberListItem>>();

    /**
     * Constructs the accumulator.
     */
    public GroupedExpansion(ExpansionMethod expansionMethod,
            ExpressionContext filter, boolean includePeg,
            boolean parentFirst, String refFilter,
            AbstractDimensionExpression matchFilterFactory) {
        super(expansionMethod, filter, includePeg, parentFirst, refFilter, matchFilterFactory);
    }

    @Override
    void onMatchEntered(MemberListItem item) {
        groupAt(item.getApparentDepth()).add(item);
    }

    /**
     * Appends at most one group per call, so depth may be at most the current group count. For
     * example, depth 0 on an empty buffer creates group 0.
     */
    private List<MemberListItem> groupAt(int depth) {
        if (depth >= groups.size()) {
            groups.add(new ArrayList<MemberListItem>());
        }
        return groups.get(depth);
    }

    @Override
    void onMatchExited(MemberListItem memberListItem) {
        // Intentionally left blank here.
    }

    public List<MemberListItem> getMembers() {
        List<MemberListItem> result = new ArrayList<MemberListItem>();
        for (List<MemberListItem> group : orderedGroups()) {
            result.addAll(group);
        }
        return result;
    }

    /**
     * Example: depth 0 holds A and depth 1 holds B and C. The result is A, B, C in depth order, or
     * B, C, A when reversed. Reversing a copy leaves the stored groups untouched.
     */
    private List<List<MemberListItem>> orderedGroups() {
        if (isIncludeRoot()) {
            return groups;
        }
        List<List<MemberListItem>> invertedGroups
                = new ArrayList<List<MemberListItem>>(groups);
        Collections.reverse(invertedGroups);
        return invertedGroups; // Reversed group order
    }

    public void clear() {
        groups = new ArrayList<List<MemberListItem>>();
    }
}
