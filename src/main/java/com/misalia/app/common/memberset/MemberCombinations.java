package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.util.callback.ArrayCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected members of each dimension of a member set, for rolling stored lines up to them: a
 * line of base members counts toward every combination of selected members that are those base
 * members or their ancestors.
 */
public final class MemberCombinations {

    private final Dimension2[] dimensions;
    private final int[][] selected;

    public MemberCombinations(MemberSet memberSet) {
        int size = memberSet.size();
        this.dimensions = new Dimension2[size];
        this.selected = new int[size][];
        for (int i = 0; i < size; i++) {
            com.misalia.app.common.dimension.model.MemberSet selection = memberSet.selectionAt(i);
            this.dimensions[i] = selection.getDimension();
            Member[] members = selection.toArray();
            this.selected[i] = new int[members.length];
            for (int j = 0; j < members.length; j++) {
                this.selected[i][j] = members[j].position();
            }
        }
    }

    /**
     * Calls the callback once with each combination of selected members that contains the member
     * of baseMemberIds, or one of its ancestors, in every dimension. The array passed is reused
     * between calls.
     */
    public void forEachCombination(int[] baseMemberIds, ArrayCallback<int[]> callback) {
        int[][] matches = new int[dimensions.length][];
        for (int i = 0; i < dimensions.length; i++) {
            matches[i] = matching(i, baseMemberIds[i]);
            if (matches[i].length == 0) {
                return;
            }
        }
        visit(matches, 0, new int[dimensions.length], callback);
    }

    private int[] matching(int dimension, int baseMemberId) {
        List<Integer> lineage = new ArrayList<>();
        for (Member m = dimensions[dimension].memberAt(baseMemberId); m != null; m = m.getParent()) {
            lineage.add(m.position());
        }
        int count = 0;
        int[] found = new int[selected[dimension].length];
        for (int id : selected[dimension]) {
            if (lineage.contains(id)) {
                found[count++] = id;
            }
        }
        return java.util.Arrays.copyOf(found, count);
    }

    private static void visit(int[][] matches, int dimension, int[] combination, ArrayCallback<int[]> callback) {
        if (dimension == matches.length) {
            callback.process(combination);
            return;
        }
        for (int id : matches[dimension]) {
            combination[dimension] = id;
            visit(matches, dimension + 1, combination, callback);
        }
    }
}
