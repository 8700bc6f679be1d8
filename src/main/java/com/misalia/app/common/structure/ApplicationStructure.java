package com.misalia.app.common.structure;

import com.misalia.app.common.access.tree.AccessNode;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An application's dimensions as the access and selection editors offer them: each by its label,
 * and each as an {@link AccessNode} whose members may be chosen.
 */
public interface ApplicationStructure {

    /** The application's dimensions by label. */
    Map<Label, ? extends DimensionDefinition> getDimensionMap();

    /** The dimensions by label, under the access editors' name (= getDimensionMap). */
    default Map<Label, ? extends DimensionDefinition> getKeyMap() {
        return getDimensionMap();
    }

    /** A node for each dimension, in label order. */
    default List<AccessNode> getAccessNodes() {
        final List<AccessNode> nodes = new ArrayList<>();
        for (DimensionDefinition dimension : getDimensionMap().values()) {
            nodes.add(new AccessNode(dimension));
        }
        nodes.sort(Label.COMPARATOR);
        return nodes;
    }
}
