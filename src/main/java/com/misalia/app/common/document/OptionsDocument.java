package com.misalia.app.common.document;

import com.misalia.app.common.spec.OptionList;

/**
 * A document spec's export settings as the Contributor's export tab
 * (uimodel.documentform.OptionsModel) reads and writes them ({@link ExportSpec} holds them): whether the
 * export is enabled (columns preferred), the file header formula (text), the suppressed column and
 * row headers (option and alternative flag) and the exported row loop items (rows preferred).
 */
public interface OptionsDocument extends OptionList {

    /** Whether the export is enabled. */
    default boolean isColumnsPreferred() {
        return isEnabled();
    }

    default void setColumnsPreferred(boolean enabled) {
        setEnabled(enabled);
    }

    /** The file header formula. */
    default String getText() {
        return getFileHeaderFormula();
    }

    default void setText(String formula) {
        setFileHeaderFormula(formula);
    }

    /** Whether the column headers are suppressed. */
    default boolean isOptionFlag() {
        return isSuppressColumnHeaders();
    }

    default void setOptionFlag(boolean suppress) {
        setSuppressColumnHeaders(suppress);
    }

    /** Whether the row headers are suppressed. */
    default boolean isAltFlag() {
        return isSuppressRowHeaders();
    }

    default void setAltFlag(boolean suppress) {
        setSuppressRowHeaders(suppress);
    }

    /** Whether the row loop items are exported. */
    default boolean isRowsPreferred() {
        return isExportRowLoopItems();
    }

    default void setRowsPreferred(boolean export) {
        setExportRowLoopItems(export);
    }

    /** Whether the row loop items' flag is fixed (an export spec fixes no flag). */
    default boolean isRowsLocked() {
        return isFixed();
    }
}
