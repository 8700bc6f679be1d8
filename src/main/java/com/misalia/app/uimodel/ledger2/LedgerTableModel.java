/*
 * Lays out comparison rows as a read-only table: the ledger in column 0, one column per field key,
 * and then the before and after values. Column names and types are built from the same field list
 * passed to the constructor, so they line up with the indexes used by getCellValue. Only the
 * sort-key field column gets the supplied comparator; every other column uses the default equality
 * ordering.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.core.model.types.FieldKey;
import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.field.StandardFields;
import com.misalia.app.common.view.TableModel;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Columns: the ledger, one per field, then the values before and after.
 */
final class LedgerTableModel extends TableModel
{
    private final List<FieldKey> columns;
    private final Comparator<FieldKey> comparator;
    private final int beforeIndex;
    
    @Override
    public boolean isCellEditable(final Object o, final int n) {
        return false;
    }
    
    /**
     * With three field columns, the layout is: 0 is the ledger, 1 to 3 are the fields (looked up
     * as columns.get(n - 1)), 4 is the before value and 5 is the after value. Any row object that
     * is not a LedgerRow shows itself in column 0 and null everywhere else.
     */
    @Override
    public Object getCellValue(final Object o, final int n) {
        if (o instanceof LedgerRow) {
            final LedgerRow ledgerRow = (LedgerRow)o;
            if (n == 0) {
                return ledgerRow.key.getLedger();
            }
            if (n == this.getBeforeIndex()) {
                return ledgerRow.first;
            }
            if (n == this.getAfterIndex()) {
                return ledgerRow.second;
            }
            return ledgerRow.key.getAttributes().get(this.columns.get(n - 1));
        }
        else {
            if (n == 0) {
                return o;
            }
            return null;
        }
    }
    
    @Override
    public Comparator getComparator(final int n) {
        // beforeIndex holds the list position of the sort-key field, and that field's column sits
        // one further right. For example, with fields [A, SORT_KEY, B] the index is 1, so table
        // column 2 gets the comparator. If the sort key is absent, indexOf gives -1 and no column
        // gets the comparator.
        if (this.beforeIndex >= 0 && n == this.beforeIndex + 1) {
            return (Comparator)this.comparator;
        }
        return Equality.DEFAULT;
    }
    
    private int getBeforeIndex() {
        return this.columns.size() + 1;
    }
    
    private int getAfterIndex() {
        return this.columns.size() + 2;
    }
    
    static String[] buildColumnNames(final List<FieldKey> list) {
        // The array size is the ledger column, plus one column per field, plus the two value
        // columns. The fill order must match the indexes used in getCellValue.
        final String[] array = new String[1 + list.size() + 2];
        int n = 0;
        array[n++] = "#Ledger";
        for (final FieldKey field : list) {
            array[n++] = field.toString();
        }
        array[n++] = "#ValuesBefore";
        array[n++] = "#ValuesAfter";
        return array;
    }
    
    static Class[] buildColumnTypes(final List<FieldKey> list) {
        final Class[] array = new Class[1 + list.size() + 2];
        int n = 0;
        array[n++] = FieldKey.class;
        // Only the field count matters here, because every field column is typed as FieldKey.
        final Iterator<FieldKey> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            array[n++] = FieldKey.class;
        }
        array[n++] = Object.class;
        array[n++] = Object.class;
        return array;
    }
    
    LedgerTableModel(final List<FieldKey> columns, final Comparator<FieldKey> comparator) {
        super(buildColumnNames(columns), buildColumnTypes(columns));
        this.columns = columns;
        // This is the position in the field list, not a table column index; getComparator adds 1
        // to convert it.
        this.beforeIndex = this.columns.indexOf(StandardFields.SORT_KEY);
        this.comparator = comparator;
    }
}
