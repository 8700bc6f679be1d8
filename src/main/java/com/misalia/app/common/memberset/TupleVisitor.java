package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;

/**
 * Walks the member-id tuples of a {@link MemberSetTuple}: every combination of one member per
 * dimension, the dimensions in the tuple's order.
 */
final class TupleVisitor implements MemberSetVisitor {

    private final Label[] dimensions;
    private final MemberSet[] memberSets;

    TupleVisitor(Label[] dimensions, MemberSet[] memberSets) {
        this.dimensions = dimensions;
        this.memberSets = memberSets;
    }

    @Override
    public void visitAll(ArrayCallback<int[]> callback) {
        int[][] choices = new int[memberSets.length][];
        for (int i = 0; i < memberSets.length; i++) {
            choices[i] = memberSets[i].indices();
        }
        product(choices, callback);
    }

    @Override
    public void visit(MemberIds source, ArrayCallback<int[]> callback) {
        visit(source.copyIds(), callback);
    }

    /**
     * The tuples of this set that lie above the source tuple: in each dimension a member of the
     * set that is the source's member or one of its ancestors.
     */
    @Override
    public void visit(int[] source, ArrayCallback<int[]> callback) {
        int[][] choices = new int[memberSets.length][];
        for (int i = 0; i < memberSets.length; i++) {
            Member member = memberSets[i].getDimension().memberAt(source[i]);
            int[] candidates = memberSets[i].indices();
            int[] kept = new int[candidates.length];
            int count = 0;
            for (int position : candidates) {
                if (position == source[i] || (member != null && member.getAncestors().containsIndex(position))) {
                    kept[count++] = position;
                }
            }
            choices[i] = java.util.Arrays.copyOf(kept, count);
        }
        product(choices, callback);
    }

    /** Calls back once per combination, in odometer order with the last dimension fastest. */
    private static void product(int[][] choices, ArrayCallback<int[]> callback) {
        int n = choices.length;
        for (int[] choice : choices) {
            if (choice.length == 0) {
                return;
            }
        }
        int[] at = new int[n];
        while (true) {
            int[] tuple = new int[n];
            for (int i = 0; i < n; i++) {
                tuple[i] = choices[i][at[i]];
            }
            callback.process(tuple);
            int i = n - 1;
            while (i >= 0 && ++at[i] == choices[i].length) {
                at[i] = 0;
                i--;
            }
            if (i < 0) {
                return;
            }
        }
    }
}
