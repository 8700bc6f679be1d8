/*
 * Value source behind the picker's binding. Its data is the picker's records list. createSource
 * builds a TableDataSource over that same list, with a PickerTableModel over the picker's column
 * names and classes and a PickerSelectionHandler, so a chosen row becomes the picker's selected
 * record.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.record.Record;

/**
 * 選択肢ソース
 */
class PickerSource implements ValueSource<Record> {
    final PickerBindingFactory factory;

    /**
     * コンストラクタ
     *
     * @param outer バインディングファクトリ
     */
    PickerSource(PickerBindingFactory outer) {
        factory = outer;
    }

    public Object getData() {
        // The list is read at call time, so this is null until the picker's update has loaded
        // records.
        return factory.owner.records;
    }

    public DataSource<Record> createSource() {
        ColumnTableModel<Record> tableModel = new PickerTableModel(factory.owner,
                factory.owner.columnNames,
                factory.owner.columnClasses);
        // The raw cast gives the result the DataSource of Record return type.
        return (DataSource) new TableDataSource(factory.owner, factory.owner.records,
                tableModel, new PickerSelectionHandler(this));
    }
}
