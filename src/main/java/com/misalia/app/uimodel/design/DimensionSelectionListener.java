/*
 * Forwards a pick from the dimension-type list to DesignSelectionModel.setDimension. The index is
 * ignored, and the untyped selected callback casts the object to DimensionType before forwarding
 * it.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.dimension.DimensionType;

class DimensionSelectionListener
    implements SelectionHandler<DimensionType>
{

    DimensionSelectionListener(DimensionListProvider _parent)
    {
        parent = _parent;
    }

    public void onDimensionSelected(int index, DimensionType obj)
    {
        parent.presenter.setDimension(obj);
    }

    @Override
    public void selected(int index, Object obj)
    {
        onDimensionSelected(index, (DimensionType)obj);
    }

    final DimensionListProvider parent;
}
