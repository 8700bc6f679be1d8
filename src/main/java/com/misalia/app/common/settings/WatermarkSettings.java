package com.misalia.app.common.settings;

import com.misalia.app.common.document.LoopDisplayOption;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * A document spec's report format as the report format tab edits it ({@code document.ReportFormat}
 * holds it): the paper and its orientation, the font sizes, the margins, the row and column title
 * sizes, the unit indication, the loop layout and the protection and title flags, as the tab's
 * bindings read and write them.
 */
public interface WatermarkSettings {

	PaperSize getPageSize();

	void setPageSize(PaperSize pageSize);

	PageOrientation getOrientation();

	void setOrientation(PageOrientation orientation);

	boolean isCustomFontSize();

	void setCustomFontSize(boolean custom);

	int getTitleFontSize();

	void setTitleFontSize(int size);

	int getContentFontSize();

	void setContentFontSize(int size);

	boolean isCustomMargins();

	void setCustomMargins(boolean custom);

	int getMarginLeft();

	void setMarginLeft(int margin);

	int getMarginTop();

	void setMarginTop(int margin);

	int getMarginRight();

	void setMarginRight(int margin);

	int getMarginBottom();

	void setMarginBottom(int margin);

	int getRowTitleWidth();

	void setRowTitleWidth(int width);

	int getMinRowTitleIndent();

	void setMinRowTitleIndent(int indent);

	int getColumnTitleHeight();

	void setColumnTitleHeight(int height);

	BaseLocalizedText getUnitIndication();

	void setUnitIndication(BaseLocalizedText text);

	LoopDisplayOption getRowWiseLoopLayout();

	void setRowWiseLoopLayout(LoopDisplayOption option);

	boolean isCellProtected();

	void setCellProtected(boolean protect);

	boolean isSuppressRowTitles();

	void setSuppressRowTitles(boolean suppress);

	boolean isSuppressRowTitleHeadings();

	void setSuppressRowTitleHeadings(boolean suppress);

	/** The paper size. */
	default PaperSize getScale() {
		return getPageSize();
	}

	default void setScale(PaperSize scale) {
		setPageSize(scale);
	}

	/** The paper orientation. */
	default PageOrientation getRotation() {
		return getOrientation();
	}

	default void setRotation(PageOrientation rotation) {
		setOrientation(rotation);
	}

	/** The layout of a loop's rows. */
	default LoopDisplayOption getCellSize() {
		return getRowWiseLoopLayout();
	}

	default void setCellSize(LoopDisplayOption size) {
		setRowWiseLoopLayout(size);
	}

	/** Whether the font sizes are set here. */
	default boolean isPrimaryEnabled() {
		return isCustomFontSize();
	}

	default void setPrimaryEnabled(boolean enabled) {
		setCustomFontSize(enabled);
	}

	/** The title font size. */
	default int getFirstValue() {
		return getTitleFontSize();
	}

	default void setFirstValue(int value) {
		setTitleFontSize(value);
	}

	/** The content font size. */
	default int getSecondValue() {
		return getContentFontSize();
	}

	default void setSecondValue(int value) {
		setContentFontSize(value);
	}

	/** Whether the margins are set here. */
	default boolean isSecondaryEnabled() {
		return isCustomMargins();
	}

	default void setSecondaryEnabled(boolean enabled) {
		setCustomMargins(enabled);
	}

	/** The left margin. */
	default int getOffsetX() {
		return getMarginLeft();
	}

	default void setOffsetX(int margin) {
		setMarginLeft(margin);
	}

	/** The top margin. */
	default int getOffsetY() {
		return getMarginTop();
	}

	default void setOffsetY(int margin) {
		setMarginTop(margin);
	}

	/** The right margin. */
	default int getMarginX() {
		return getMarginRight();
	}

	default void setMarginX(int margin) {
		setMarginRight(margin);
	}

	/** The bottom margin. */
	default int getMarginY() {
		return getMarginBottom();
	}

	default void setMarginY(int margin) {
		setMarginBottom(margin);
	}

	/** The row title width. */
	default int getCount() {
		return getRowTitleWidth();
	}

	default void setCount(int width) {
		setRowTitleWidth(width);
	}

	/** The least row title indent. */
	default int getFirstSpacing() {
		return getMinRowTitleIndent();
	}

	default void setFirstSpacing(int indent) {
		setMinRowTitleIndent(indent);
	}

	/** The column title height. */
	default int getSecondSpacing() {
		return getColumnTitleHeight();
	}

	default void setSecondSpacing(int height) {
		setColumnTitleHeight(height);
	}

	/** Whether the cells are protected. */
	default boolean isFlagged() {
		return isCellProtected();
	}

	default void setFlagged(boolean flag) {
		setCellProtected(flag);
	}

	/** Whether the row titles are left out. */
	default boolean isPinned() {
		return isSuppressRowTitles();
	}

	default void setPinned(boolean flag) {
		setSuppressRowTitles(flag);
	}

	/** Whether the row titles' headings are left out. */
	default boolean isConditionalFlag() {
		return isSuppressRowTitleHeadings();
	}

	default void setConditionalFlag(boolean flag) {
		setSuppressRowTitleHeadings(flag);
	}

	/** The unit indication in each of its languages, or null for none. */
	default LocalizedText getLabel() {
		BaseLocalizedText text = getUnitIndication();
		return null == text ? null : LocalizedText.of(text.toPairs());
	}

	default void setLabel(LocalizedText label) {
		setUnitIndication(null == label ? null : BaseLocalizedText.of(label.toPairs()));
	}
}
