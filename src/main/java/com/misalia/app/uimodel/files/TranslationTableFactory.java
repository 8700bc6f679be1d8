/*
 * Builds a TranslationTableModel from the manager model, its model state, both the active and
 * inactive contexts and the design-selection supplier, then starts it before returning it to the
 * change tracker that getTranslationTableModel uses.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.uimodel.translation.TranslationTableModel;

/**
 * 翻译表模型对象的工厂.
 */
class TranslationTableFactory implements BindingFactory {
    final FileManagerModel model;

    TranslationTableFactory(FileManagerModel model) { this.model = model; }

    @Override
    public Binding create(Object providedValue) {
        TranslationTableModel result = new TranslationTableModel(model,
                model.modelState, model.activeContext, model.inactiveContext, model.activeSupplier);
        result.start();
        return result;
    }
}
