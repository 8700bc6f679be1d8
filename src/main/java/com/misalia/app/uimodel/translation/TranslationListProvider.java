/*
 * Creates the list binding of a TranslationTableModel. Each create call wraps a new
 * TranslationListSource that reaches the model's tables through owner.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class TranslationListProvider implements BindingFactory {

    final TranslationTableModel owner;

    TranslationListProvider(TranslationTableModel owner) {

        this.owner = owner;
    }

    public Binding create(Object model) {

        return new ListBinding(new TranslationListSource(this));
    }
}
