/*
 * Gives list bindings the translation tables of a TranslationTableModel. Both the raw items and a
 * new ListModelAdapter come from getTranslations, which loads the list when its cache is empty.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class TranslationListSource implements ListSource {

    final TranslationListProvider owner;

    TranslationListSource(TranslationListProvider owner) {

        this.owner = owner;
    }

    public Object getItems() {

        // Goes through getTranslations rather than the field, so a list cleared by reload is
        // loaded again here.
        return this.owner.owner.getTranslations();
    }

    public ListModel createListModel() {

        return new ListModelAdapter(
                this.owner.owner.getTranslations());
    }
}
