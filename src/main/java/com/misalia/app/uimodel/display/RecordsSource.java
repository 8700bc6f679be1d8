/*
 * Value source behind the record list's table. Its data is the list model's records. createSource
 * builds a TableDataSource over them with a RecordsTableModel and no selection handler; the list
 * model reads the choice back with getSelected on the source instead.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.record.Record;

/**
 * 記録ソース
 */
class RecordsSource implements ValueSource<Record> {
    final RecordsBindingFactory factory;

    /**
     * コンストラクタ
     *
     * @param outer バインディングファクトリ
     */
    RecordsSource(RecordsBindingFactory outer) {
        factory = outer;
    }

    public Object getData() {
        // The list is read at call time and is null until the list model's update runs; its
        // getRecordSource loads the records first.
        return factory.owner.records;
    }

    public DataSource<Record> createSource() {
        ColumnTableModel<Record> tableModel = new RecordsTableModel(factory.owner,
                factory.owner.columnNames,
                factory.owner.columnClasses);
        // The raw cast gives the result the DataSource of Record return type.
        return (DataSource) new TableDataSource(factory.owner, factory.owner.records, tableModel, null);
    }
}
