package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which members a member list starts its expansion from.
 */
public enum PegMemberType {
    /** Every member of the dimension. */
    ALL,
    /** The members without a parent. */
    ROOTS,
    /** The member of the dimension in the point of view. */
    POV,
    /** The member that the expression names as its peg member. */
    MEMBER;

    /**
     * The type with the name, or null for null or blank text.
     *
     * @throws IllegalArgumentException when no type has the name
     */
    public static PegMemberType parse(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        return valueOf(name.trim());
    }

    /** Whether the pegs depend on the point of view the list is expanded in. */
    public boolean isContextDependent() {
        return this == POV;
    }

    /** Whether the expression must name a peg member. */
    public boolean requiresPegMember() {
        return this == MEMBER;
    }

    /**
     * The peg members in dimension order. POV takes the member that povLabels give for the
     * dimension, or none without one; MEMBER takes pegMember. A label that names no member gives
     * no peg.
     */
    public List<Member> findPegs(Dimension2 dimension, Label pegMember, LabelList povLabels,
                                 Expression aggregation) {
        switch (this) {
            case ALL:
                return dimension.getMembers();
            case ROOTS: {
                List<Member> roots = new ArrayList<>();
                for (Member member : dimension.getMembers()) {
                    if (member.getParent() == null) {
                        roots.add(member);
                    }
                }
                return roots;
            }
            case POV:
                return single(dimension, povLabels == null ? null : povLabels.resolveAlias(dimension.label()));
            default:
                return single(dimension, pegMember);
        }
    }

    private static List<Member> single(Dimension2 dimension, Label label) {
        Member member = label == null ? null : dimension.findMember(label);
        return member == null ? Collections.<Member>emptyList() : Collections.singletonList(member);
    }
}
