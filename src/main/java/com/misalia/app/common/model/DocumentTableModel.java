package com.misalia.app.common.model;

import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.data.SourceDescriptor;
import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.common.events.DocumentChangeListener;
import com.misalia.lib.util.function.ValueSupplier;

import java.awt.FontMetrics;
import java.awt.Point;
import java.util.List;
import java.util.Locale;

import javax.swing.table.TableModel;

/**
 * A document as the document tables show it: its title, footer and caption, the header entries
 * above it, the cells of its body and row titles, the column groups whose widths move together,
 * where a cell stands, the row of an entry, and the locale its texts are shown in.
 */
public interface DocumentTableModel {

    /** The key under which the widths of the document's columns are remembered. */
    SourceDescriptor getId();

    String getTitle();

    String getFooter();

    String getCaption();

    boolean hasRows();

    /** The number of "name : value" entries above the table. */
    int getHeaderCount();

    String getHeaderName(int index);

    String getHeaderValue(int index);

    /** The cells of the document's body. */
    TableModel getTableModel();

    /** The row titles beside the body; a model with no columns where there are none. */
    TableModel getHeaderModel();

    /** The number of lines that the column titles take. */
    int getTitleLineCount();

    /** The title of the column, its lines separated by line breaks. */
    String getColumnTitle(int column);

    /** The width that the column takes when no width is remembered for its group. */
    int getDefaultColumnWidth(int column, FontMetrics metrics);

    /** The length, in digits, of the text of a row title column. */
    int getColumnLength(int column);

    /** The length, in digits, of the text of the last row title column. */
    int getTrailingColumnLength();

    /** The group of columns whose widths move together that the column belongs to. */
    int getColumnGroup(int column);

    /** The columns of the group of the column, itself included. */
    List<Integer> getGroupColumns(int column);

    /** Where the value stands: x the model column, y the model row. */
    Point locate(Object value);

    /** Whether the title of the column is a link. */
    boolean hasHeaderLink(int column);

    /** Follows the link of the column's title, from the cell in view and the row in view. */
    void followHeaderLink(int column, Object viewportCell, Object viewportRow);

    /** The cell at the column and row (model indexes); -1 stands for either axis left out. */
    Object getCellAt(int column, int row);

    /** Where the document reads the cell that is in view when it is asked. */
    void setCellSupplier(ValueSupplier<Object> supplier);

    /** Turns the toggleable cell at the column and row over. */
    void toggleCell(int column, int row, Object source, Object target);

    /** Begins editing the row title cell at the row and column. */
    void startEditing(int row, int column, Object context, Object source);

    /** The model row of the entry; -1 for none. */
    int indexOf(DocumentEntry entry);

    /** The model column that the cell stands in now; -1 for none. */
    int getColumnOf(DocumentCell cell);

    /** The model row that the cell stands in now; -1 for none. */
    int getRowOf(DocumentCell cell);

    /** While false, the document tells its listeners of no change. */
    void setUpdatesEnabled(boolean enabled);

    void addChangeListener(DocumentChangeListener listener);

    void removeChangeListener(DocumentChangeListener listener);

    /** Shows the texts in the locale. */
    void setLocale(Locale locale);

    // The same steps, as the document table pieces call them.

    /** = {@link #getColumnGroup(int)}. */
    default int getDimensionIndex(int column) {
        return getColumnGroup(column);
    }

    /** = {@link #getGroupColumns(int)}. */
    default List<Integer> getLinkedColumns(int column) {
        return getGroupColumns(column);
    }

    /** = {@link #toggleCell(int, int, Object, Object)}. */
    default void activateCell(int column, int row, Object source, Object target) {
        toggleCell(column, row, source, target);
    }

    /** = {@link #startEditing(int, int, Object, Object)}. */
    default void updateCell(int row, int column, Object context, Object source) {
        startEditing(row, column, context, source);
    }
}
