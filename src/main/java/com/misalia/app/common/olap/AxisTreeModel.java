package com.misalia.app.common.olap;

import com.misalia.app.common.dimension.DimensionTreeModel;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.ui.TreeModelProvider;

/**
 * The member tree of a dimension, as the document-spec editor's member chooser shows it: the
 * dimension's {@link DimensionTreeModel} without its undefined members.
 */
public final class AxisTreeModel extends DimensionTreeModel implements TreeModelProvider {

    public AxisTreeModel(AxisDefinition axis) {
        super((Dimension2) axis, false);
    }
}
