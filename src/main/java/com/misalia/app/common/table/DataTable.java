package com.misalia.app.common.table;

import java.awt.FontMetrics;
import java.awt.Point;
import java.util.List;

import javax.swing.table.TableModel;

import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.view.ViewContext;

/**
 * One page of a document as the document panel shows it: the cells as a table model, the row
 * titles beside them, the header lines above, and the title, subtitle, fields and status shown
 * over the table. A location key names a cell independent of its current row and column, so a
 * position survives a reload.
 *
 * <p>Not {@link com.misalia.app.common.ui.DataTable}, the rows of a list table.</p>
 */
public interface DataTable {

    /** False until the document has been read. */
    boolean isLoaded();

    /** Shows the page again, in the given locale where one is given (the locale's change). */
    void reload(Object current);

    void setTranslator(ViewContext translator);

    /** Given a translator of values that is not a view context: the page uses it as one. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    default void setTranslator(com.misalia.basis.util.collections.Translator translator) {
        setTranslator(translator == null || translator instanceof ViewContext ? (ViewContext) translator : (ViewContext) translator::translate);
    }

    /** Given the supplier of the value (the visible position) that the panel shows. */
    void addListener(Supplier<Object> valueSupplier);

    /** What names the page's source: the panel remembers its column widths under it. */
    com.misalia.app.common.data.SourceDescriptor getSourceDescriptor();

    /** Tells the listener of the changes of the page's values. */
    void addChangeListener(com.misalia.app.common.events.DataTableListener listener);

    void removeChangeListener(com.misalia.app.common.events.DataTableListener listener);

    /** Turns change events off while a series of edits runs, and on again after it. */
    void setEventsEnabled(boolean enabled);

    /* The cells */

    TableModel getTableModel();

    /** The same model as {@link #getTableModel()}. */
    TableModel getModel();

    /** The row titles beside the cells; a model with no columns where the page has none. */
    TableModel getRowTitleModel();

    /** The stable id of a model column, under which its width is remembered. */
    int getColumnId(int column);

    /** The width that the column's content needs in the given font. */
    int measureColumnWidth(int column, FontMetrics metrics);

    /** The columns whose widths follow the given column's. */
    List<Integer> getLinkedColumns(int column);

    /** The key of the cell at the given model column and row; -1 skips that axis. */
    Object getLocationKey(int column, int row);

    /** The position (x = column, y = row) of the cell with the given key. */
    Point locate(Object key);

    int columnIndexOf(Object value);

    int rowIndexOf(Object value);

    /** Follows the link of the cell, from the given visible position. */
    void followCellLink(int column, int row, Object visibleValue, Object rowValue);

    /** Follows the link of the cell at the row and column ({@link #followCellLink}). */
    default void followLink(int row, int column, Object visibleValue, Object rowValue) {
        followCellLink(column, row, visibleValue, rowValue);
    }

    /** The number of characters that a column of the row titles needs. */
    int getColumnChars(int column);

    /** The number of characters that the last column of the row titles needs. */
    default int getLastColumnChars() {
        return getColumnChars(getRowTitleModel().getColumnCount() - 1);
    }

    /* The header lines above the cells */

    int getHeaderLineCount();

    int getHeaderCount();

    String getHeaderText(int index);

    /** The header text of a column of the row titles. */
    String getColumnHeader(int column);

    boolean isHeaderLink(int index);

    boolean hasHeaderLink(int column);

    void followHeaderLink(int column, Object visibleValue, Object rowValue);

    /* The texts above the table */

    String getTitle();

    String getSubtitle();

    String getStatus();

    int getFieldCount();

    String getFieldLabel(int index);

    String getFieldValue(int index);
}
