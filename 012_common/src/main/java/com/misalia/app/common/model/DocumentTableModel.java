package com.misalia.app.common.model;

import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.document.DocumentEntry;

import java.util.Locale;

/**
 * A document as 005's document tables show it: the lines of its column titles, where a cell
 * stands, the row of an entry, and the locale its texts are shown in.
 */
public interface DocumentTableModel {

    /** The number of lines that the column titles take. */
    int getTitleLineCount();

    /** The title of the column, its lines separated by line breaks. */
    String getColumnTitle(int column);

    /** The model row of the entry; -1 for none. */
    int indexOf(DocumentEntry entry);

    /** The model column that the cell stands in now; -1 for none. */
    int getColumnOf(DocumentCell cell);

    /** The model row that the cell stands in now; -1 for none. */
    int getRowOf(DocumentCell cell);

    /** Shows the texts in the locale. */
    void setLocale(Locale locale);
}
