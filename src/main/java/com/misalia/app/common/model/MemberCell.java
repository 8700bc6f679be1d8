package com.misalia.app.common.model;

/**
 * A cell of a document's table that names a member of its rows: where its members come from,
 * whether and how it adds rows, and which edges of its border are drawn.
 */
public interface MemberCell {

    MemberSource getSource();

    boolean isEditable();

    RowAdditionMethod getAdditionMethod();

    boolean getTopEdge();

    boolean getLeftEdge();

    boolean getBottomEdge();

    boolean getRightEdge();
}
