/*
 * Edits one LabelConfig: two flag check boxes, a localized label, a reset command, a language
 * settings adapter, and nested watermark and case selector models built from the config's unit and
 * column sub-configs. Label changes arrive through applyValue, which writes the config and fires a
 * change only when the value differs.
 */
package com.misalia.app.uimodel.docspec;

import java.util.List;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.config.LabelConfig;
import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.resource.ResourceProvider;
import com.misalia.base.model.descriptor.Descriptor;
import com.misalia.base.text.i18n.LanguageSettings;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.text.Strings;

public final class SettingsModel extends PropertyOwner {
    
    private final LocaleSettingsAdapter adapter;
    
    private final WatermarkSettingsModel unitModel;
    
    private final CaseSelectorModel columnModel;
    
    /**
     * enabledModel is a VisibleFlagModel bound to the visible flag, and visibleModel an
     * InvertedFlagModel bound to the inverted flag.
     */
    private final BooleanBinding enabledModel;
    
    private final BooleanBinding visibleModel;

    private final TextBinding<LocalizedText> valueListener;

    private final ButtonAction resetAction;

    final LabelConfig settings;

    public SettingsModel(LabelConfig settings_, ResourceProvider resources, List<Descriptor> languages, ModelContext context) {
        super(context);
        this.adapter = new LocaleSettingsAdapter(this);
        // These are built before settings is assigned; VisibleFlagModel, InvertedFlagModel,
        // LocaleSettingsAdapter and ResetAction read it only when called.
        this.enabledModel = new VisibleFlagModel(this, this);
        this.visibleModel = new InvertedFlagModel(this, this);
        this.valueListener = new LabelChangeCallback(this);
        this.resetAction = new ResetAction(this);
        this.settings = settings_;
        // The nested models are given sub-configs of this label config, so they edit parts of the
        // same configuration.
        this.unitModel = new WatermarkSettingsModel(settings_.getUnitConfig(), resources, context);
        this.columnModel = new CaseSelectorModel(settings_.getColumnConfig(), languages, context);
    }
    
    public LanguageSettings getAdapter() {
        return this.adapter;
    }
    
    public BooleanBinding getEnabledModel() {
        return this.enabledModel;
    }
    
    public BooleanBinding getVisibleModel() {
        return this.visibleModel;
    }
    
    public TextBinding<LocalizedText> getValueListener() {
        return this.valueListener;
    }

    final LocalizedText currentValue() {
        return this.settings.getLabel();
    }
    
    void applyValue(LocalizedText value) {
        // Equal labels return early, so applying the same text again fires no change event.
        if (Strings.equal(this.currentValue(), value)) {
            return;
        }
        this.settings.setLabel(value);
        this.fireChanged();
    }
    
    public ButtonAction getResetAction() {
        return this.resetAction;
    }
    
    public WatermarkSettingsModel getUnitModel() {
        return this.unitModel;
    }
    
    public CaseSelectorModel getColumnModel() {
        return this.columnModel;
    }
    
}
