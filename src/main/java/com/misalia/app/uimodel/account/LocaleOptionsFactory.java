/*
 * Supplies the locale entry table of a LocaleModel. The key is the current locale set, and the
 * model lists that set's entries with LocaleTableModel as the column model, or an empty list when
 * nothing is selected.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.common.ui.EntryTableModel;
import com.misalia.app.common.model.SelectableTableModel;
import com.misalia.app.common.model.TableModelSource;
import com.misalia.app.common.ui.TableStyle;
import com.misalia.app.uimodel.account2.ProfileEditor;
import com.misalia.core.util.collect.EmptyItemList;
import com.misalia.basis.util.collection.ItemList;

class LocaleOptionsFactory implements TableModelSource<LocaleEntry> {
    final LocaleModel view;
    final ProfileEditor parent;

    LocaleOptionsFactory(LocaleModel view, ProfileEditor parent) {
        this.view = view;
        this.parent = parent;
    }

    @Override
    public Object getKey() {
        return view.getSource();
    }

    @Override
    public SelectableTableModel<LocaleEntry> createModel() {
        // parent.getSelectedEntity() is the same call that view.getSource() makes, so the null
        // test guards the getEntries call.
        return (SelectableTableModel) new EntryTableModel(view,
                parent.getSelectedEntity() == null ? (ItemList) new EmptyItemList() : view.getSource().getEntries(),
                TableStyle.STANDARD,
                new LocaleTableModel(view), null);
    }
}
