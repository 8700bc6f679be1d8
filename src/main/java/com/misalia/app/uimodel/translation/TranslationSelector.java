/*
 * Selection action of the translation-table list. It is enabled only while the model is editable.
 * On a selection it runs the select command against the current design, puts the resulting items
 * into the model's translations, notifies the model's dependents and raises the table-selected
 * view event with the command's selection.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.command.design.translation.SelectTranslationTableCommand;
import com.misalia.app.common.ui.AbstractSelectionAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

class TranslationSelector extends AbstractSelectionAction {

    final TranslationTableModel owner;

    TranslationSelector(TranslationTableModel owner) {

        super();

        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {

        return this.owner.isEditable();
    }

    protected void onSelect(TextKey key, LocalizedString option) {

        // The cast assumes the scope's target is a RecordRepository.
        RecordRepository model = (RecordRepository) this.owner.getModel();

        SelectTranslationTableCommand task = this.owner.getCommandBus()
                .execute(new SelectTranslationTableCommand(model, key, option));

        // Writing the field directly gives the list the command's items at once, without another
        // load.
        this.owner.translations = task.getResult().getItems();

        this.owner.fireChanged();

        // Fired after fireChanged, so the list's listeners already have the new items when the
        // view event goes out.
        this.owner.presenter.fireEvent(ViewEvent.DESIGN_TRANSLATION_TABLE_SELECTED, task.getSelection());
    }
}
