package com.misalia.app.uimodel.editor;

/**
 * Basic operations to follow a table row.
 */
public interface RowSelection {

    /**
     * Get the current row index, if any.
     *
     * @return current row index
     */
    int getIndex();


    /**
     * Set the current row index, if any.
     *
     * @param newIndex new row index
     */
    void setIndex(int newIndex);


    /**
     * Display format of a row.
     *
     * @return format of a row
     */
    com.misalia.basis.util.collection.Page getDisplayFormat();

}
