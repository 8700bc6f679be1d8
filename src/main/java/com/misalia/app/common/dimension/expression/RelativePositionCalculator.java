/*
 * Computes how far a target member lies from a baseline, measured along the dimension's member
 * paths. The constructor takes the paths and builds a baseline array with one entry per path,
 * derived from the pov member. setTarget must be called before relativePosition, which finds the
 * target's path and offset and subtracts that path's baseline entry. Members are matched by
 * identity when paths are scanned.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <code>RelativePositionCalculator</code> calculates the relative position of one {@link Member} {@code target}
 * with respect to a baseline member {@code pov}.
 */
public final class RelativePositionCalculator {
    private static final Class declaringClass = RelativePositionCalculator.class;

    private static final LocalizedName logger = new LocalizedName(declaringClass);

    private final Member pov;

    /**
     * Must be set, through setTarget or directly, before relativePosition is called.
     */
    public Member target;
    private List<List<Member>> positions;
    private int[] baseline;

    RelativePositionCalculator(Dimension2 dimension, Member pov) {
        this.pov = pov;
        this.positions = dimension.getMemberPaths();
        // The baseline reads positions, so it can only be computed after the paths are assigned.
        this.baseline = computeBaseline();
    }

    void setTarget(Member target) {
        this.target = target;
    }

    /**
     * With no pov every entry stays 0, so a relative position equals the target's offset in its
     * path. Otherwise entries start at -1; each child of pov, then each member reached by repeated
     * parentOf calls from pov, writes its offset into the entry of its path, a later write
     * replacing an earlier one for the same path.
     */
    private int[] computeBaseline() {
        final int[] array = new int[positions.size()];
        if (this.pov == null) {
            return array;
        }
        Arrays.fill(array, -1);

        final Member[] children = pov.getChildSet().toArray();
        for (Member child : children) {
            final MemberLocation location = locate(child);
            array[location.index] = location.position;
        }

        Member member = parentOf(pov);
        while (member != null) {
            final MemberLocation location = locate(member);
            array[location.index] = location.position;

            member = parentOf(member);
        }
        return array;
    }

    private Member parentOf(Member pov) {
        return MapUtil.first(pov.getChildMembers());
    }

    /**
     * Returns the lowest-numbered path containing the target; a member absent from every path
     * raises IllegalStateException, which also aborts baseline computation in the constructor.
     */
    private MemberLocation locate(Member target) {
        for (int i = 0; i < positions.size(); i++) {
            final int position = indexWithin(i, target);
            if (position >= 0) {
                return new MemberLocation(i, position);
            }
        }
        throw new IllegalStateException("Target not found. Label=[" + target.label() + "]");
    }

    /**
     * Linear scan comparing with ==, so an equal but distinct Member instance is not found;
     * returns -1 when absent.
     */
    private int indexWithin(int index, Member target) {
        final List<Member> path = positions.get(index);
        int j = 0;
        final Iterator<Member> iter = path.iterator();
        while (iter.hasNext()) {
            if (iter.next() == target) {
                return j;
            }
            ++j;
        }
        return -1;
    }

    int relativePosition() {
        // The guard skips the label lookups when debug output is off; pov may be null here, target
        // may not.
        if (logger.isDebugEnabled()) {
            logger.debug("Pov member:", pov == null ? null : pov.label());
            logger.debug("Target member:", target.label());
        }
        final int pos = offsetOf(target);
        logger.debug("Relative position", pos);
        return pos;
    }

    private int offsetOf(Member target) {
        ArrayUtil.checkNotNull(target, declaringClass, "relativePosition", "target");
        final MemberLocation location = locate(target);
        // Example: a target at offset 4 on path 2 with baseline[2] = 1 gives 3; on a path no
        // baseline member touched the entry stays -1, so offset 4 there gives 5.
        return location.position - baseline[location.index];
    }
}
