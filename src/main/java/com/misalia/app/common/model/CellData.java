package com.misalia.app.common.model;

/**
 * A cell of a document table as its renderers and editors read it: its text, its borders, whether
 * it is a lookup or a link, and what may be edited in it.
 */
public interface CellData extends TableCell {

    String getText();

    /** Writes the text that the cell's editor took. */
    void setText(String text);

    Object getDisplayText();

    boolean hasTopBorder();

    boolean hasLeftBorder();

    boolean hasBottomBorder();

    boolean hasRightBorder();

    boolean isLookup();

    boolean isLinked();

    /** The choices of a lookup cell. */
    LookupDocument getLookupDocument();

    boolean isLookupEditable();

    boolean isTextEntryAllowed();

    boolean isTextEditable();
}
