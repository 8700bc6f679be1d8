package com.misalia.app.common.spec;

/**
 * A document spec's export settings as the export tab edits them ({@code document.ExportSpec}
 * holds them): whether export is enabled, the file header formula, the column and row headers left
 * out, and whether the row loop's items are exported.
 */
public interface OptionList {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getFileHeaderFormula();

    void setFileHeaderFormula(String fileHeaderFormula);

    boolean isSuppressColumnHeaders();

    void setSuppressColumnHeaders(boolean suppress);

    boolean isSuppressRowHeaders();

    void setSuppressRowHeaders(boolean suppress);

    boolean isExportRowLoopItems();

    void setExportRowLoopItems(boolean export);

    /** Whether the header options may be edited: while export is enabled. */
    default boolean isActive() {
        return isEnabled();
    }

    /** The file header formula. */
    default String getName() {
        return getFileHeaderFormula();
    }

    default void setName(String name) {
        setFileHeaderFormula(name);
    }

    /** Whether the column headers are left out. */
    default boolean isFirstOptionEnabled() {
        return isSuppressColumnHeaders();
    }

    default void setFirstOptionEnabled(boolean enabled) {
        setSuppressColumnHeaders(enabled);
    }

    /** Whether the row headers are left out. */
    default boolean isSecondOptionEnabled() {
        return isSuppressRowHeaders();
    }

    default void setSecondOptionEnabled(boolean enabled) {
        setSuppressRowHeaders(enabled);
    }

    /** Whether the row loop's items are exported. */
    default boolean isMixed() {
        return isExportRowLoopItems();
    }

    default void setMixed(boolean mixed) {
        setExportRowLoopItems(mixed);
    }

    /** Whether the row loop items flag is fixed: an export spec fixes none of its flags. */
    default boolean isFixed() {
        return false;
    }
}
