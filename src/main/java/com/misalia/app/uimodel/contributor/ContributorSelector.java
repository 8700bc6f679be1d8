package com.misalia.app.uimodel.contributor;

import com.misalia.app.data.model.process.ProcessEntry;
import com.misalia.basis.label.TextProvider;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.OperationResult;

import java.util.List;
import java.util.Locale;

/**
 * One of the choices of the contributor's status list (what the checked rows are to be used for):
 * which rows it may take, the results it collects for a row, whether it is ready to run, and the
 * label it is listed under, which the action type box's translator shows as the choice's text.
 */
interface ContributorSelector extends LocalizedText, TextProvider {

	/** The results (messages) this choice collects for the row. */
	List<OperationResult> collectEntries(ProcessEntry entry);

	/** Whether the choice is ready to run on the checked rows. */
	boolean isComplete();

	/** Whether the row may be checked for this choice. */
	boolean isSelectable(ProcessEntry entry);

	/** The label the choice is listed under, in the locale. */
	String getLabel(Locale locale);

	/** The choice's text in the locale: its label. */
	@Override
	default String getText(Locale locale) {
		return getLabel(locale);
	}

	/** The choice's text as the labels display shows it: its label in the program's locale. */
	@Override
	default String getText() {
		return getLabel(Locale.getDefault());
	}
}
