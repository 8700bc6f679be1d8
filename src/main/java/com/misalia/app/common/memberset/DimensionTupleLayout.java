/*
 * Fixes the position order of member-id tuples by sorting the dimensions with Label.COMPARATOR,
 * then converts in that order between id tuples, member objects and label tuples. One position,
 * excludedIndex, is singled out: equalsExcept ignores it, getOtherIndices skips it, and
 * replaceDimension and getDimensionValue work on it. fromLedger builds a WildcardPattern from a
 * cell filter using the same sorted positions.
 */
package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.localledger.LedgerCellFilter;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.util.Arrays;

/**
 * Layout of {@link MemberIds}.
 */
public final class DimensionTupleLayout {

    private final Dimension2[] dimensions;
    private final Label[] dimensionKeys;

    private final int keyCount;
    private final int excludedIndex;

    /**
     *
     * @param dimensions {@code Dimension}s with original sequence(not sorted).
     * @param excludedIndex dimension.
     */
    public DimensionTupleLayout(Dimension2[] dimensions, int excludedIndex) {
        // Clones before sorting so the caller's array keeps its order; from here on, position i of
        // any MemberIds refers to dimensions[i] and dimensionKeys[i].
        this.dimensions = dimensions.clone();
        Arrays.sort(this.dimensions, Label.COMPARATOR);

        this.dimensionKeys = Label.labelsOf((Labeled[]) (Object) this.dimensions);

        this.excludedIndex = excludedIndex;
        this.keyCount = this.dimensionKeys.length;
    }

    public final Label[] getDimensionsCopy() {
        return this.dimensionKeys.clone();
    }

    public int[] getOtherIndices() {
        // Yields every position except excludedIndex in ascending order; for four dimensions with
        // excludedIndex 1 the result is [0, 2, 3].
        int[] others = new int[this.dimensionKeys.length - 1];
        int j = 0;
        for (int i = 0; i < this.dimensionKeys.length; i += 1) {
            if (i != this.excludedIndex) {
                others[j++] = i;
            }
        }
        return others;
    }

    public boolean equalsExcept(MemberIds a, MemberIds b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Compares ids with int equality at each position below keyCount, skipping the excluded
        // one; a single differing position makes the result false.
        for (int i = 0; i < this.keyCount; i += 1) {
            if (i == this.excludedIndex) {
                continue;
            } else if (a.idAt(i) == b.idAt(i)) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    public LabelList toTupleSpec(MemberIds memberIds) {
        if (memberIds.size() != this.dimensions.length) {
            throw new IllegalArgumentException("# of dimensions must be "
                + this.dimensions.length + ", but is " + memberIds.size() + ".");
        }
        Label[] dimKeys = new Label[this.keyCount];
        // Each id is a member position in the matching sorted dimension; that member's label goes
        // into the same slot, and SortedTuple pairs the slots with the dimension keys.
        for (int i = 0; i < this.keyCount; i += 1) {
            int idx = memberIds.idAt(i);
            Dimension2 dimension = this.dimensions[i];
            Member member = dimension.memberAt(idx);
            if (member == null) {
                throw new IllegalArgumentException("Member with id ["
                    + idx + "] not found in dimension [" + dimension.label() + ".");
            }
            Label labeled = member.label();
            dimKeys[i] = labeled;
        }
        return SortedTuple.create(this.dimensionKeys, dimKeys);
    }

    public MemberIds replaceDimension(MemberIds memberIds, int dimensionIndex) {
        // Hands withIdAt the excluded position together with the given int.
        return memberIds.withIdAt(this.excludedIndex, dimensionIndex);
    }

    public int getDimensionValue(MemberIds memberIds) {
        return memberIds.idAt(this.excludedIndex);
    }

    public Member getMember(MemberIds memberIds, int mIdx) {
        return this.dimensions[mIdx].memberAt(memberIds.idAt(mIdx));
    }

    public Member[] getMembers(MemberIds memberIds) {
        // Loops over memberIds.size() rather than keyCount and looks each id up in the sorted
        // dimension at the same position.
        int length = memberIds.size();
        Member[] members = new Member[length];
        for (int i = 0; i < length; i += 1) {
            members[i] = this.dimensions[i].memberAt(memberIds.idAt(i));
        }
        return members;
    }

    public WildcardPattern fromLedger(LedgerCellFilter cellFilter) {
        int[] dimIds = new int[this.dimensionKeys.length];
        // Positions left unresolved stay at Integer.MIN_VALUE.
        Arrays.fill(dimIds, Integer.MIN_VALUE);
        for (int i = 0; i < this.dimensionKeys.length; i += 1) {
            // Only basic keys are looked up; for each one, the filter's member tuple resolves the
            // dimension key to a member label, and that member's position becomes the id. If the
            // filter names member X for the second sorted dimension and X sits at position 4,
            // dimIds[1] becomes 4.
            if (DimensionUtil.isNotBasicKey(this.dimensionKeys[i])) {
                continue;
            }
            Label labeledFromFilter = cellFilter.getMemberTuple().resolveAlias(this.dimensionKeys[i]);
            if (labeledFromFilter == null) {
                continue;
            }
            Member fromTarget = this.dimensions[i].findMember(labeledFromFilter);
            if (fromTarget == null) {
                continue;
            }
            dimIds[i] = fromTarget.position();
        }
        return new WildcardPattern(dimIds);
    }

}
