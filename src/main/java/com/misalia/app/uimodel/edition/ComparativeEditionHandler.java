/*
 * Data source of the comparative participants form. It loads form items with an ItemsQuery through
 * the edition model's executor, opens sessions as ComparativeEditionCommand instances on the
 * edition model's dispatcher, and stores its selection under its own key.
 */
package com.misalia.app.uimodel.edition;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.command.model.general.ItemsQuery;
import com.misalia.app.uimodel.editor.FormDataSource;

import java.util.List;

class ComparativeEditionHandler implements FormDataSource {
    final EditionModel owner;

    ComparativeEditionHandler(EditionModel editionModel) {
        this.owner = editionModel;
    }

    @Override
    public List<FormItem> loadItems(RecordRepository manager, WindowInfo handle) {
        return this.owner.getExecutor().execute(new ItemsQuery(manager, handle)).getItems();
    }

    @Override
    public ButtonAction openSession(FormRef editionPanel, Runnable withProgress, Runnable noProgress) {
        // No progress action is passed, and noProgress serves both as the no-progress runnable and
        // as the finish action that the edition form runs.
        return new ComparativeEditionCommand(this, this.owner.dispatcher, withProgress, null, noProgress, noProgress);
    }

    @Override
    public String getStorageKey() {
        // Differs from the primary form's "edition_key", so the two forms keep separate stored
        // selections.
        return "comparative_edition_key";
    }
}
