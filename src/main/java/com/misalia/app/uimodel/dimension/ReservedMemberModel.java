package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The model of a dimension's reserved member list page: the reserved members, the property model
 * of their member list's expression, and whether the reserved member list definition is used.
 */
public interface ReservedMemberModel extends BindingNode {

    /** The reserved members, a row each with the member's label and name. */
    RowTableModel getMemberList();

    DimensionPropertyModel getPropertyModel();

    /** Whether the reserved member list definition is used. */
    SelectableValue getReservedListFlag();
}
