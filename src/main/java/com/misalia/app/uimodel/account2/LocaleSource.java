/*
 * Supplies the table data source for locale entries, keyed on the editor's settings object. Rows
 * come from the settings' entries, sorted with the default sorter and mapped to cells by
 * LocaleTableModel.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.core.util.collection.DefaultItemList;

class LocaleSource implements ValueSource<LocaleEntry> {
    LocaleSource(ViewModel viewModel, ProfileEditor editor) {
        this.viewModel = viewModel;
        this.editor = editor;
    }

    public Object getKey() {
        return viewModel.getPermissions();
    }

    public DataSource<LocaleEntry> createSource() {
        // The null check reads the editor while the list is read through the view model. Both
        // reach the same settings, because ViewModel.getPermissions delegates to the editor it was
        // built with. With no settings, an empty item list is used.
        return new ListDataSource
        (viewModel
                , (editor.getPermissions() == null ? new DefaultItemList() : viewModel.getPermissions().getEntries())
                , ColumnSorters.DEFAULT
                , new LocaleTableModel(viewModel)
                , null
        );
    }

    final ViewModel viewModel;

    final ProfileEditor editor;
}
