/*
 * Builds one sub-model for each of a FormSection's four parts when constructed and hands them out
 * through getters that never replace them. The form, dimensions and validation models read the
 * shared LedgerRegistry context, while the case model gets the locale list, the selected locale
 * and the source function instead.
 */
package com.misalia.app.uimodel.documentform;

import java.util.List;
import java.util.function.Function;

import com.misalia.app.common.document.FormSection;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.basis.data.item.LabeledItem;

/**
 * Groups the sub-models for one FormSection: dimensions, form, validation rules and cases.
 */
public final class DimensionSettingsPanel extends PresentationModel {

	private final DimensionsPanelModel primaryPanel;

	private final DocumentFormModel secondaryPanel;

	private final ValidationRulesPanel tertiaryPanel;

	private final CaseSelectionModel listPanel;

	/**
	 * Locales, selected and source are used only by the case model; context reaches the other
	 * three.
	 */
	public DimensionSettingsPanel(final FormSection document, final LedgerRegistry context,
			final List<LabeledItem> locales,
			final LabeledItem selected, final Function<LabeledItem, List<LabeledItem>> source,
			final ModelContext settings) {
		super(settings);
		// All four panels share the same settings. Only listPanel is registered with addChild.
		this.secondaryPanel = new DocumentFormModel(document.getForm(), context, settings);
		// This and the next two models get settings wrapped by Condition.from, whereas the form
		// model above takes the ModelContext itself.
		this.primaryPanel = new DimensionsPanelModel(document.getDimensions(), context, Condition.from(settings));
		this.tertiaryPanel = new ValidationRulesPanel(document.getValidationRules(), context, Condition.from(settings));

		this.listPanel = new CaseSelectionModel(document.getCases(), locales, selected, source, Condition.from(settings));
		addChild(listPanel);
	}

	public DimensionsPanelModel getPrimaryPanel() {
		return primaryPanel;
	}

	public DocumentFormModel getSecondaryPanel() {
		return secondaryPanel;
	}

	public ValidationRulesPanel getTertiaryPanel() {
		return tertiaryPanel;
	}

	public CaseSelectionModel getListPanel() {
		return listPanel;
	}

}
