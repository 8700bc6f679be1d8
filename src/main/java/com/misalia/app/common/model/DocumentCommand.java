package com.misalia.app.common.model;

import com.misalia.app.common.table.DataTable;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.framework.ui.binding.BindingNode;

import java.awt.Point;

/**
 * A page of a document as the document table panel shows it: a {@link DataTable} with what that
 * panel reads (the heading, the info lines and the summary above the table), and a
 * model that the panel's labels are bound to.
 */
public interface DocumentCommand extends DataTable, BindingNode {

    /** Given the supplier of the values that the panel shows ({@link #addListener}). */
    default void addSelectionSupplier(OperationResult<Object> supplier) {
        addListener(supplier::supply);
    }

    /** The position of the row in the table ({@link #rowIndexOf(Object)}). */
    default int indexOf(DocumentRow row) {
        return rowIndexOf(row);
    }

    /** The heading over the table ({@link #getSubtitle()}). */
    default String getHeading() {
        return getSubtitle();
    }

    /** The number of info lines over the table ({@link #getFieldCount()}). */
    default int getInfoCount() {
        return getFieldCount();
    }

    default String getInfoLabel(int index) {
        return getFieldLabel(index);
    }

    default String getInfoValue(int index) {
        return getFieldValue(index);
    }

    /** The summary under the heading ({@link #getStatus()}). */
    default String getSummary() {
        return getStatus();
    }

    /** Shows the page again in the locale of the captions ({@link #reload(Object)}). */
    default void updateCaptions(com.misalia.basis.i18n.locale.LocaleContext captions) {
        reload(captions.getLocale());
    }

    /** The position of the cell that the values name ({@link #locate(Object)}). */
    default Point toSelection(Object values) {
        return locate(values);
    }
}
