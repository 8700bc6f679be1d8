/*
 * Supplies the dimension-type choice list for DesignSelectionModel. The list holds every
 * DimensionType value and starts at the settings' current dimension, and a
 * DimensionSelectionListener passes each pick back to the presenter. The owner it reports is the
 * current settings object.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.dimension.DimensionType;

import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

class DimensionListProvider
    implements ListSource
{

    DimensionListProvider(DesignSelectionModel _presenter)
    {
        presenter = _presenter;
    }

    public Object getOwner()
    {
        return presenter.getContent();
    }

    public ListModel createListModel()
    {
        List<DimensionType> dimensions = Arrays.asList(DimensionType.values());
        return new SelectableListModel(presenter, dimensions, presenter.getCurrentDimension(), new DimensionSelectionListener(this));
    }

    final DesignSelectionModel presenter;
}
