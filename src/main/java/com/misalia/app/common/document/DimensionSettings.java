package com.misalia.app.common.document;

/**
 * Where a cell takes its ledger, format, formula and sign type from where its column and row both
 * give one, as the Contributor's cell panel chooses it ({@link ArbitrationRule} holds it): true is
 * the column, false the row; and which dimensions take the column.
 */
public interface DimensionSettings extends ColumnPreferences {

    /** Whether the column's ledger is used. */
    boolean isVisible();

    void setUseColumnLedger(boolean value);

    /** Whether the column's format is used. */
    boolean isEditable();

    void setUseColumnFormat(boolean value);

    /** Whether the column's formula is used. */
    boolean isRemovable();

    void setUseColumnFormula(boolean value);

    /** Whether the column's sign type is used. */
    boolean isCollapsed();

    void setUseColumnSignType(boolean value);

    default boolean getHorizontal() {
        return isVisible();
    }

    default void setHorizontal(boolean column) {
        setUseColumnLedger(column);
    }

    default boolean getVertical() {
        return isEditable();
    }

    default void setVertical(boolean column) {
        setUseColumnFormat(column);
    }

    default boolean getAlignment() {
        return isRemovable();
    }

    default void setAlignment(boolean column) {
        setUseColumnFormula(column);
    }

    default boolean getRotation() {
        return isCollapsed();
    }

    default void setRotation(boolean column) {
        setUseColumnSignType(column);
    }
}
