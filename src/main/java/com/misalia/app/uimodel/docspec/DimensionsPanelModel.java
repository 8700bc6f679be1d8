/*
 * Builds four child models from the matching sub-configs of one DimensionsConfig: unit, dimension,
 * name and column settings. Each child gets the same resource provider and model context, while
 * the language descriptors go only to the column model. The getters return these same instances
 * for the life of this panel model.
 */
package com.misalia.app.uimodel.docspec;

import java.util.List;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.config.DimensionsConfig;
import com.misalia.app.common.resource.ResourceProvider;
import com.misalia.base.model.descriptor.Descriptor;

public final class DimensionsPanelModel extends PropertyOwner {
    
    private final PositionModel dimensionModel;
    
    private final WatermarkSettingsModel unitModel;
    
    private final ValidationPanelModel nameModel;

    private final CaseSelectorModel columnModel;

    public DimensionsPanelModel(DimensionsConfig modelSource, ResourceProvider res, List<Descriptor> languages, ModelContext context) {
        super(context);
        this.unitModel = new WatermarkSettingsModel(modelSource.getUnitConfig(), res, context);
        this.dimensionModel = new PositionModel(modelSource.getDimensionConfig(), res, context);
        this.nameModel = new ValidationPanelModel(modelSource.getNameConfig(), res, context);
        // The language list is passed on as given and is not stored in this class.
        this.columnModel = new CaseSelectorModel(modelSource.getColumnConfig(), languages, context);
    }
    
    public PositionModel getDimensionModel() {
        return this.dimensionModel;
    }
    
    public WatermarkSettingsModel getUnitModel() {
        return this.unitModel;
    }

    public ValidationPanelModel getNameModel() {
        return this.nameModel;
    }

    public CaseSelectorModel getColumnModel() {
        return this.columnModel;
    }
    
}
