/*
 * Value source behind a PatternModel's table. Its value is the model's pattern list, and
 * createColumn wraps that list's entries in a list data source with default column sorting and a
 * new PatternTableModel. When no pattern is loaded, the table gets a fresh empty list instead of
 * null.
 */
package com.misalia.app.uimodel.pattern;

import com.misalia.app.common.pattern.PatternEntry;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import java.util.ArrayList;
import java.util.List;

class PatternBinding implements ValueSource {

    final PatternSource owner;

    PatternBinding(final PatternSource owner) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.owner.pattern;
    }

    public DataSource<PatternEntry> createColumn() {
        final List model = this.owner.owner.pattern == null
                ? new ArrayList()
                : this.owner.owner.pattern.getEntries();
        return (DataSource) new ListDataSource(
                this.owner.owner,
                model,
                ColumnSorters.DEFAULT,
                new PatternTableModel(this.owner.owner),
                null);
    }
}
