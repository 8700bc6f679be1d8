/*
 * Creates a ScriptPanelModel from the manager model, its active context, model state and settings
 * source, then starts it before returning it to getScriptPanelModel's change-tracker lookup.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.uimodel.script.ScriptPanelModel;

/**
 * 脚本面板模型的工厂.
 */
class ScriptPanelFactory implements BindingFactory {
    final FileManagerModel model;

    ScriptPanelFactory(FileManagerModel model) { this.model = model; }

    @Override
    public Binding create(Object providedValue) {
        ScriptPanelModel scriptModel = new ScriptPanelModel(model, model.activeContext,
                model.modelState, model.getSettingsSource());
        scriptModel.start();
        return scriptModel;
    }
}
