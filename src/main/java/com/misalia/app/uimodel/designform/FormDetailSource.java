/*
 * Feeds the form detail table. The snapshot is the panel's formData, and createTable lists that
 * form's fields; the panel is reached through the factory that made this source.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.collection.ArrayItemCollection;

class FormDetailSource implements ValueSource<FormField> {
    final FormDetailFactory owner;

    FormDetailSource(FormDetailFactory owner) {
        super();
        this.owner = owner;
    }

    public Object getSnapshot() {
        return this.owner.owner.formData;
    }

    public DataSource<FormField> createTable() {
        // Before any load formData is null, and an empty collection then gives an empty table.
        ItemCollection data
                = this.owner.owner.formData == null
                ? new ArrayItemCollection() : this.owner.owner.formData.getFields();
        // The false flag selects the three spec columns from FormDetailPanel: label, name and spec
        // type.
        return new ListDataSource<FormField>(
                this.owner.owner, data, ColumnSorters.DEFAULT,
                new FormSpecTableModel(this.owner.owner, false), null);
    }
}
