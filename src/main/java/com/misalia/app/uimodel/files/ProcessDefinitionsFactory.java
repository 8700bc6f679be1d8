/*
 * Builds a ProcessDefinitionsModel from the manager model, its active context and model state,
 * then starts it before returning it to the change tracker that getProcessDefinitionsModel uses.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.uimodel.actions.ProcessDefinitionsModel;

/**
 * 创建并启动 {@link ProcessDefinitionsModel} 的工厂.
 */
class ProcessDefinitionsFactory implements BindingFactory {
    final FileManagerModel model;

    ProcessDefinitionsFactory(FileManagerModel model) { this.model = model; }

    @Override
    public Binding create(Object providedValue) {
        ProcessDefinitionsModel result = new ProcessDefinitionsModel(model,
                model.activeContext, model.modelState);
        result.start();
        return result;
    }
}
