/*
 * Sorts members into layers by nesting depth during a traversal. Each accepted non-summary member
 * goes into the layer at the current depth, which rises in isAllowed and falls in setSelected.
 * DimensionStructure reads layers after visitMembers to build its member groups.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;

import java.util.ArrayList;
import java.util.List;

class LayerCollector implements MemberFilter {
    final List<List<Member>> layers;
    /**
     * Own nesting counter; the depth argument passed to isAllowed is ignored.
     */
    private int depth;
    final DimensionStructure structure;

    LayerCollector(DimensionStructure structure) {
        this.structure = structure;
        this.layers = new ArrayList<>();
        depth = 0;
    }

    @Override
    public boolean isAllowed(Member node, int __depth__) {
        if (node.isSummary()) {
            return false;
        }
        // At the top level, members outside the visible list go into no layer but still raise
        // depth before returning false.
        if (depth == 0) {
            if (!structure.getVisibleMembers().contains(node)) {
                depth++;
                return false;
            }
        }
        layerAt(depth).add(node);
        depth++;
        return true;
    }

    @Override
    public void setSelected(Member node, boolean isAllowed) {
        depth--;
    }

    /**
     * A new layer is created only when depth equals the layer count, and skipping a level throws.
     * Example: with two layers, depth 2 opens a third and depth 3 throws.
     */
    private List<Member> layerAt(int _depth) {
        if (_depth == layers.size()) {
            List<Member> result = new ArrayList<>();
            layers.add(_depth, result);
            return result;
        }
        if (_depth < layers.size()) {
            return layers.get(_depth);
        }
        throw new IllegalStateException("Depth = " + _depth);
    }
}
