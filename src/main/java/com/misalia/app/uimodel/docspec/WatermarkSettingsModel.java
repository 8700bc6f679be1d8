/*
 * UI model for one watermark spec: text, lock, visibility and opacity properties, a type choice, a
 * parameter editor and a unit-format sub-model, all working on the spec in the package-visible
 * source field. A type pick goes through WatermarkTypeListener, which writes the spec and fires
 * this model's change.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.config.ConfigRegistry;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.app.common.spec.WatermarkType;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ChoiceState;
import com.misalia.app.common.ui.DefaultChoiceState;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.ui.SelectableListDecorator;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;

import java.util.Arrays;

public final class WatermarkSettingsModel extends PropertyOwner {

    /**
     * Spec read by every helper model through this field; set once in the constructor.
     */
    final WatermarkSpec                source;

    private final ParameterEditorUiModel  optionsModel;
    private final UnitFormatModel         subModel;

    /**
     * Field initializers run before the constructor body, so these helpers are built while source
     * is still null; they only keep this model and read source when queried.
     */
    private final ObservableValue<String> nameState =
            new WatermarkTextField(this, this);
    private final BooleanBinding          lockToggle =
            new WatermarkLockToggle(this, this);
    private final BooleanBinding          visibleToggle =
            new WatermarkVisibleToggle(this, this);
    private final BooleanBinding          opacityToggle =
            new WatermarkOpacityToggle(this, this);

    private final ChoiceState<WatermarkType> typeState;

    private final ConfigRegistry          config;

    public WatermarkSettingsModel(WatermarkSpec spec,
        ConfigRegistry registry, ModelContext context) {
        super(context);

        source = spec;
        config = registry;

        // Parameter editor over the spec's parameters, sharing this model's context.
        optionsModel = new ParameterEditorUiModel(spec.getParameters(),
            registry, getContext());
        // Must come after source is assigned, because WatermarkSourceAdapter copies source in its
        // constructor.
        subModel = new UnitFormatModel(
            new WatermarkSourceAdapter(this), getContext());

        // Type list over every WatermarkType value, starting at the spec's type, wrapped in a
        // decorator before it becomes the choice state.
        SelectableListDecorator typeSelection = new SelectableListDecorator(
                (SelectableList) new SelectionListModel(this,
                        Arrays.asList(WatermarkType.values()),
                        spec.getType(),
                        new WatermarkTypeListener(this, spec)));
        typeState = new DefaultChoiceState(this,
                (SelectableList) typeSelection);
    }

    public ParameterEditorUiModel getOptionsModel() {
        return optionsModel;
    }

    public UnitFormatModel getSubModel() {
        return subModel;
    }

    public BooleanBinding getLockToggle() {
        return lockToggle;
    }

    public BooleanBinding getVisibleToggle() {
        return visibleToggle;
    }

    public BooleanBinding getOpacityToggle() {
        return opacityToggle;
    }

    public ChoiceState<WatermarkType> getTypeState() {
        return typeState;
    }

    public ObservableValue<String> getNameState() {
        return nameState;
    }

    /**
     * Returns the same instance as getOpacityToggle.
     */
    public BooleanBinding getOpacityControl() {
        return opacityToggle;
    }
}
