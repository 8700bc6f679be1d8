/*
 * Feeds the access panel's row table from the current snapshot's entries, using FormTableModel for
 * the two columns.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.form.FormAccessEntry;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.codec.Pair;

class FormSnapshotSource implements ValueSource<FormAccessEntry> {

    final FormAccessPanel owner;

    FormSnapshotSource(FormAccessPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Pairing the snapshot with the import counter gives each paste a new snapshot value, even
     * when currentState is the same object.
     */
    public Object getSnapshot() {
        return new Pair(
                this.owner.currentState,
                this.owner.importCount);
    }

    public DataSource<FormAccessEntry> createTable() {
        // With no loaded state the data is null rather than an empty collection.
        ItemCollection data
                = this.owner.currentState == null
                ? null : this.owner.currentState.getEntries();
        return new ListDataSource<FormAccessEntry>(
                this.owner, data, ColumnSorters.DEFAULT,
                new FormTableModel(this.owner), null);
    }
}
