/*
 * Supplies the form entries table. Its key is the owner's formDocument. The table is a
 * single-selection RowTableSource whose columns come from FormDetailsTableModel.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.RowTableSource;
import com.misalia.app.common.model.TableSelectionMode;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.TableSourceProvider;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.basis.util.collection.DefaultObservableList;
import com.misalia.basis.util.collection.ObservableList;

class FormDetailsSource implements TableSourceProvider<FormEntry> {
    final FormDetailsFactory owner;

    FormDetailsSource(FormDetailsFactory owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.owner.formDocument;
    }

    public TableSource<FormEntry> createTableSource() {
        // With no document loaded, an empty observable list is used, so the table shows zero rows
        // rather than getting a null list.
        final ObservableList rowSource = (null == owner.owner.formDocument ? (ObservableList) new DefaultObservableList() :
            owner.owner.formDocument.getEntries());
        // Passing false selects the short layout: three columns (Label, Name, Spec Type) instead
        // of five.
        return (TableSource) new RowTableSource(
            owner.owner, rowSource, TableSelectionMode.SINGLE, new FormDetailsTableModel(owner.owner, false), null
        );
    }
}
