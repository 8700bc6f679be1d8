/*
 * Groups the editing models for one AxisConfig: boolean toggles, a label, two integer ranges, a
 * parameter editor over the config's parameter config, and a UnitFormatModel. The number format
 * model reaches the config through a ConfigHolder, and the toggles built here take this model as
 * their owner. A LazyHolder is registered with the PropertyOwner base once every model field is
 * set.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.binding.IntRangeBinding;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.config.AxisConfig;
import com.misalia.app.common.resource.ResourceProvider;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;

public final class ContainerModel extends PropertyOwner {
    
    private final LazyHolder lazyHolder;
    
    private final ParameterEditorUiModel dimensionModel;
    
    private final UnitFormatModel numberModel;
    
    private final BooleanBinding enabledModel;
    
    private final ObservableValue<String> textModel;
    
    private final BooleanBinding visibleModel;
    
    private final IntRangeBinding precisionModel;
    
    private final BooleanBinding flagModel;
    
    private final IntRangeBinding precisionListener;
    
    final AxisConfig source;
    /** The same config, as the axis bindings read it. */
    final AxisConfig settings;
    
    public ContainerModel(AxisConfig wrapper, ResourceProvider res, ModelContext context) {
        super(context);
        this.lazyHolder = new LazyHolder();
        // These bindings are created before source and settings are assigned, so none of them may
        // read the config while being constructed.
        this.enabledModel = new EnabledModel(this, this);
        this.textModel = new AxisLabelProperty(this, this);
        this.visibleModel = new AxisFlagToggle(this, this);
        this.precisionModel = new AxisIndexSlider(this);
        this.flagModel = new AxisSecondFlagToggle(this, this);
        this.precisionListener = new AxisCountSlider(this);
        this.source = wrapper;
        // Both fields hold the same AxisConfig instance, so a change made through one is seen
        // through the other.
        this.settings = wrapper;
        this.dimensionModel = new ParameterEditorUiModel(wrapper.getParameterConfig(), res, context);
        // ConfigHolder copies source in its constructor, so this line must stay after source is
        // assigned.
        this.numberModel = new UnitFormatModel(new ConfigHolder(this), context);
        // Registration comes last, after every field holding a model has been set.
        this.register(this.lazyHolder);
    }
    
    public ParameterEditorUiModel getDimensionModel() {
        return this.dimensionModel;
    }
    
    public UnitFormatModel getNumberModel() {
        return this.numberModel;
    }
    
    public BooleanBinding getEnabledModel() {
        return this.enabledModel;
    }
    
    public ObservableValue<String> getTextModel() {
        return this.textModel;
    }
    
    public BooleanBinding getVisibleModel() {
        return this.visibleModel;
    }
    
    public IntRangeBinding getPrecisionModel() {
        return this.precisionModel;
    }
    
    public BooleanBinding getFlagModel() {
        return this.flagModel;
    }
    
    public IntRangeBinding getPrecisionListener() {
        return this.precisionListener;
    }
    
}
