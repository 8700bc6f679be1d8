package com.misalia.app.common.binding;

import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.table.TableColumn;

/**
 * Binding for table column header labels.
 *
 * This class synchronizes the header value of a JTable column with a localized
 * resource string from a MessageSource whenever the binding is applied.
 */
final class TableColumnHeaderBinding extends ResourceBinding {

    /**
     * Creates a binding that binds a TableColumn header to the specified
     * resource key.
     *
     * @param column the table column whose header is bound
     * @param bundle the MessageSource providing localized strings
     * @param key the resource key for the column header
     */
    TableColumnHeaderBinding(TableColumn column, MessageSource bundle, String key) {
        // The header value is set at once by the superclass constructor; the column is held
        // weakly, so once it is collected, later refreshes do nothing.
        super(column, bundle, new String[]{key});
    }

    /**
     * Applies the localized header to the TableColumn.
     */
    @Override
    protected void apply(Object target, MessageSource bundle, String[] keys) {
        ((TableColumn) target).setHeaderValue(bundle.text(keys[0]));
    }
}
