package com.misalia.app.common.document;

import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.settings.WatermarkSettings;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A document spec's report format as the Contributor's report format tab
 * (uimodel.documentform.PrintSettingsModel) reads and writes it ({@link ReportFormat} holds it): the
 * page size (print type), the loop layout (paper size), the font sizes (first and second index),
 * the margins (third index is the left one), the row and column title sizes (count, which {@link WatermarkSettings}
 * gives, left and right margin), the flags and the unit indication (translation).
 */
public interface PrintSettings extends WatermarkSettings {

    /** Whether the format applies (the font size fields' state follows it). */
    boolean isEnabled();

    /** The page size. */
    default PaperSize getPrintType() {
        return getPageSize();
    }

    default void setPrintType(PaperSize size) {
        setPageSize(size);
    }

    /** The layout of a loop's rows. */
    default LoopDisplayOption getPaperSize() {
        return getRowWiseLoopLayout();
    }

    default void setPaperSize(LoopDisplayOption option) {
        setRowWiseLoopLayout(option);
    }

    /** Whether the font sizes are set here. */
    default boolean isPrintEnabled() {
        return isCustomFontSize();
    }

    default void setPrintEnabled(boolean enabled) {
        setCustomFontSize(enabled);
    }

    /** The title font size. */
    default int getFirstIndex() {
        return getTitleFontSize();
    }

    default void setFirstIndex(int size) {
        setTitleFontSize(size);
    }

    /** The content font size. */
    default int getSecondIndex() {
        return getContentFontSize();
    }

    default void setSecondIndex(int size) {
        setContentFontSize(size);
    }

    /** Whether the margins are set here. */
    default boolean isFlag() {
        return isCustomMargins();
    }

    default void setFlag(boolean custom) {
        setCustomMargins(custom);
    }

    /** Whether the margin fields apply (the margins are set here). */
    default boolean isVisible() {
        return isCustomMargins();
    }

    /** The left margin. */
    default int getThirdIndex() {
        return getMarginLeft();
    }

    default void setThirdIndex(int margin) {
        setMarginLeft(margin);
    }

    /** The row title's minimum indent. */
    default int getLeftMargin() {
        return getMinRowTitleIndent();
    }

    default void setLeftMargin(int indent) {
        setMinRowTitleIndent(indent);
    }

    /** The column title height. */
    default int getRightMargin() {
        return getColumnTitleHeight();
    }

    default void setRightMargin(int height) {
        setColumnTitleHeight(height);
    }

    /** Whether the cells are protected. */
    default boolean isProcessed() {
        return isCellProtected();
    }

    default void setProcessed(boolean protect) {
        setCellProtected(protect);
    }

    /** Whether the row titles are suppressed. */
    default boolean isLocked() {
        return isSuppressRowTitles();
    }

    default void setLocked(boolean suppress) {
        setSuppressRowTitles(suppress);
    }

    /** Whether the row title headings are suppressed. */
    default boolean isInverted() {
        return isSuppressRowTitleHeadings();
    }

    default void setInverted(boolean suppress) {
        setSuppressRowTitleHeadings(suppress);
    }

    /** The unit indication. */
    default LocalizedText getTranslation() {
        return getLabel();
    }

    default void setTranslation(LocalizedText text) {
        setLabel(text);
    }
}
