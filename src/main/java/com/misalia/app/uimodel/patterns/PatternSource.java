/*
 * Table provider for the pattern table: getTableData returns the model's pattern list, and
 * createTable builds a list table over its entries with standard row mode and a PatternTableModel.
 */
package com.misalia.app.uimodel.patterns;

import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.binding.ListTableSource;
import com.misalia.app.common.binding.RowMode;
import com.misalia.app.common.binding.TableProvider;
import com.misalia.app.common.pattern.PatternEntry;
import com.misalia.basis.util.support.ArrayItemList;
import com.misalia.basis.util.collection.ItemList;

class PatternSource implements TableProvider<PatternEntry> {

    final PatternFactory owner;

    PatternSource(PatternFactory owner) { this.owner = owner; }

    @Override public Object getTableData() { return owner.owner.pattern; }

    @Override
    public TableSource<PatternEntry> createTable() {
        // With no pattern list an empty ArrayItemList is used, so the table shows zero rows.
        ItemList content = owner.owner.pattern == null ? (ItemList) new ArrayItemList() : (ItemList) owner.owner.pattern.getEntries();
        return (TableSource) new ListTableSource(owner.owner,content,RowMode.STANDARD,new PatternTableModel(owner.owner),null);
    }
}
