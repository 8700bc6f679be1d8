package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.number.Decimal;
import com.misalia.app.common.mlgadgets.Notifier;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

import java.util.List;

public interface DocumentTemplate extends DocumentSource {

	DimensionType getHeight();

	Alignment getOutline();

	boolean isDirty();

	List<Item> getLines();

	Item getCurrentLine();

	void setCurrentLine(final Item line);

	String getName();

	String getTitle();

	String getDescription();

	Value getTextSettings();

	/**
	 * Writes the text with the default style.
	 *
	 * @param text:            The text to write.
	 */
	default void writeText(final String text) {
		// Delegates with Notifier.DEFAULT, so all writing goes through writeTextWithStyle, and
		// implementations only need to supply that method.
		writeTextWithStyle(text, Notifier.DEFAULT);
	}

	/**
	 * Writes the text with the given style.
	 *
	 * @param text:  The text to write.
	 * @param style: The style that should be used for the text.
	 */
	void writeTextWithStyle(final String text, Notifier style);

	void flush();

	void attach(final Decimal settings);

	void detach(final Decimal container);

	ProtectionLevel getProtectionLevel();

	/**
	 * The return types differ: getBeginDate gives a single Label, getEndDate a LabelList.
	 */
	Label getBeginDate();

	LabelList getEndDate();

	ColumnRow getFirstElement();

	ColumnRow getLastElement();

	boolean isReady();

	ValidationLevel getStyleSet();

	boolean isPrinting();

	boolean isSaved();

	Label getMinDate();

	Label getMaxDate();

	boolean isEditing();

	boolean isValid();
}
