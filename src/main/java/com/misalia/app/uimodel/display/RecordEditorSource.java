/*
 * Value source behind the editor's label table. Its data is the editor's LabelSet. createSource
 * builds a ListDataSource over that set's items, sorted by ColumnSorters.DEFAULT, with a
 * LabelTableModel over the editor's three columns and no selection handler.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.record.Item;

/**
 * 記録編集ソース
 */
class RecordEditorSource implements ValueSource<Item> {
    final RecordEditorBindingFactory factory;

    /**
     * コンストラクタ
     *
     * @param outer バインディングファクトリ
     */
    RecordEditorSource(RecordEditorBindingFactory outer) {
        factory = outer;
    }

    public Object getData() {
        // Returns the set itself, while createSource hands over only its items.
        return factory.owner.labels;
    }

    public DataSource<Item> createSource() {
        ColumnTableModel<Item> tableModel = new LabelTableModel(factory.owner,
                factory.owner.columnNames,
                factory.owner.columnClasses);
        // The null last argument means no selection handler, so picking a label row changes
        // nothing in the editor.
        return (DataSource) new ListDataSource(factory.owner, factory.owner.labels.getItems(),
                ColumnSorters.DEFAULT, tableModel, null);
    }
}
