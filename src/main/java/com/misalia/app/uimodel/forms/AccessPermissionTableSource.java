/*
 * Supplies the permission table. getKey pairs the current form with pasteCount. createTableSource
 * builds a single-selection RowTableSource over the form's entries, using an
 * AccessPermissionTableModel for the columns.
 */
package com.misalia.app.uimodel.forms;

import com.misalia.app.common.model.RowTableSource;
import com.misalia.app.common.model.TableSelectionMode;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.model.TableSourceProvider;
import com.misalia.app.data.model.form.AccessPermissionEntry;
import com.misalia.basis.util.collection.ObservableList;
import com.misalia.basis.util.codec.Pair;

class AccessPermissionTableSource implements TableSourceProvider<AccessPermissionEntry> {
    final AccessPermissionModel owner;

    AccessPermissionTableSource(AccessPermissionModel owner) {
        this.owner = owner;
    }

    public Object getKey() {
        // Either loading a new table or pasting gives a different key. For example, form F with
        // pasteCount 2 becomes (F, 3) after a paste.
        return new Pair(owner.form, owner.pasteCount);
    }

    public TableSource<AccessPermissionEntry> createTableSource() {
        // With no table loaded, the row list passed along is null.
        final ObservableList rowSource = (null == owner.form ? null : owner.form.getEntries());
        return (TableSource) new RowTableSource(
            owner, rowSource, TableSelectionMode.SINGLE, new AccessPermissionTableModel(owner), null
        );
    }
}
