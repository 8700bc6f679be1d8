package com.misalia.app.common.memberset;


import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.collections.Translator;

import java.math.BigInteger;
import java.util.List;
import java.util.Set;

/**
 * Each dimension can be reached by label or by an offset from 0 to size() - 1. selectionAt,
 * labelAt and containsAt take that offset.
 */
public interface MemberSet {

    /**
     * Returns the labels of the dimensions contained in the member set
     */
    Set<Label> labelSet();

    /**
     * Creates a {@link MemberSet} with the specified selection for all the
     * dimensions of this {@link MemberSet}
     *
     * @param memberSet
     *            {@link com.misalia.app.common.dimension.model.MemberSet} representing that selection
     */
    MemberSet withSelection(com.misalia.app.common.dimension.model.MemberSet memberSet);

    MemberSet union(MemberSet other);

    boolean containsGroup(MemberIds ids);

    /**
     * Array form of containsIds(MemberIds), taking the ids directly.
     */
    boolean containsIds(int[] ids);

    boolean containsTuple(LabelList located);

    MemberSet mapSelections(Translator<com.misalia.app.common.dimension.model.MemberSet, com.misalia.app.common.dimension.model.MemberSet> translator);

    /**
     * Returns a visitor over the member ids of this member set
     */
    MemberSetVisitor visitor();

    /**
     * Returns the member set associated with the dimension identified by the
     * specified integer offset.
     */
    com.misalia.app.common.dimension.model.MemberSet selectionAt(int index);

    /**
     * Uses the same offset as selectionAt, so both calls describe the same dimension.
     */
    Label labelAt(int index);

    com.misalia.app.common.dimension.model.MemberSet selectionFor(Label label);

    boolean containsAt(int offset);

    List<MemberIds> memberIdList();

    /**
     * Converts to a memberMap
     */
    MemberMap toMemberMap();

    /**
     * Returns number of dimensions.
     */
    int size();

    /**
     * Returns the cardinality of this set.
     */
    BigInteger cardinality();

    /**
     * Returns whether this member set is empty, ie has no members.
     */
    boolean isEmpty();

    void forEachIds(ArrayCallback<int[]> callback);

    /**
     * Whether this set holds more than count member combinations.
     */
    default boolean isLargerThan(int count) {
        return cardinality().compareTo(BigInteger.valueOf(count)) > 0;
    }

    /**
     * The selected members of each dimension, for rolling base members up to them.
     */
    default MemberCombinations combinations() {
        return new MemberCombinations(this);
    }

    /**
     * Overrides {@link #equals} within interface.
     */
    public boolean equals(Object obj);

    /**
     * Overrides {@link #hashCode} within interface.
     */
    public int hashCode();
}
