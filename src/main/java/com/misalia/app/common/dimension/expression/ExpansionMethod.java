package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Member;

/**
 * How a member list expands from its peg members: not at all, to their children, to all their
 * descendants, or to their bottom descendants. It also says which of the include-peg and
 * parent-first options the method offers, and their values when it does not.
 */
public enum ExpansionMethod implements ExpansionFilter {
    /** The peg members themselves. */
    NONE_EXPANSION(false, true, false, true),
    /** The children of the peg members. */
    CHILD(true, false, true, true),
    /** All descendants of the peg members. */
    DESCENDENT(true, true, true, true),
    /** The descendants of the peg members that have no children. */
    BOTTOM(false, false, false, false);

    private final boolean includePegOption;
    private final boolean includePegDefault;
    private final boolean parentFirstOption;
    private final boolean parentFirstDefault;

    private ExpansionMethod(boolean includePegOption, boolean includePegDefault,
                            boolean parentFirstOption, boolean parentFirstDefault) {
        this.includePegOption = includePegOption;
        this.includePegDefault = includePegDefault;
        this.parentFirstOption = parentFirstOption;
        this.parentFirstDefault = parentFirstDefault;
    }

    /**
     * The method with the name, or null for null or blank text.
     *
     * @throws IllegalArgumentException when no method has the name
     */
    public static ExpansionMethod parse(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        return valueOf(name.trim());
    }

    public boolean hasIncludePegOption() {
        return includePegOption;
    }

    public boolean isIncludePegDefault() {
        return includePegDefault;
    }

    public boolean hasParentFirstOption() {
        return parentFirstOption;
    }

    public boolean isParentFirstDefault() {
        return parentFirstDefault;
    }

    @Override
    public boolean isAllowed(Member member, int depth) {
        switch (this) {
            case NONE_EXPANSION:
                return false;
            case CHILD:
                return depth == 0;
            default:
                return true;
        }
    }

    @Override
    public boolean isBlocked(Member member, int depth) {
        if (depth == 0) {
            return false;
        }
        switch (this) {
            case NONE_EXPANSION:
                return true;
            case CHILD:
                return depth > 1;
            case BOTTOM:
                return !member.getChildMembers().isEmpty();
            default:
                return false;
        }
    }

    /**
     * A buffer that collects the members this method reaches from a peg and that match the
     * criteria, in parent-first or children-first order.
     */
    public ExpansionBuffer createBuffer(MemberCriteriaDialect dialect, boolean parentFirst, boolean includePeg,
                                        String criteria, AbstractDimensionExpression filter) {
        return new FlatExpansion(this, dialect, includePeg, parentFirst, criteria, filter);
    }
}
