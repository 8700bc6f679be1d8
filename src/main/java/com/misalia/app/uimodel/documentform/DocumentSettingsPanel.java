/*
 * Presentation model for a document header's settings. It exposes a label model, flag and
 * preferred toggles, a format holder and a refresh command, and each of them reads or writes the
 * shared document field and calls back into this panel. The constructor also builds a number form
 * model over the document's number form and a case selection model, and registers only the case
 * selection model as a child.
 */
package com.misalia.app.uimodel.documentform;

import java.util.List;
import java.util.function.Function;

import com.misalia.app.common.document.DocumentHeader;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.text.label.LabelModel;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.ui.command.Command;

public final class DocumentSettingsPanel extends PresentationModel {

	final DocumentHeader document;

	private final DocumentLabelModel labelModel = new DocumentLabelModel(this);

	private final DocumentFormModel numberPanel;

	private final CaseSelectionModel listPanel;

	/**
	 * Both toggles receive this panel twice: as the owner whose document they edit, and as the
	 * presentation model passed to their base class.
	 */
	private final ToggleModel checkModel = new FlagModel(this, this);

	private final ToggleModel prefModel = new PreferredFlagModel(this, this);

	private final ValueHolder<LocalizedText> formatSource = new FormatSourceHolder(this);

	private final Command updateAction = new DocumentUpdateAction(this);

	public DocumentSettingsPanel(final DocumentHeader document, final LedgerRegistry context,
			final List<LabeledItem> locales,
			final LabeledItem selected, final Function<LabeledItem, List<LabeledItem>> source,
			final ModelContext settings) {
		super(settings);
		this.document = document;
		this.numberPanel = new DocumentFormModel(document.getNumberForm(), context, settings);
		this.listPanel = new CaseSelectionModel(document.getCases(), locales, selected, source, Condition.from(settings));
		addChild(listPanel);
	}

	public LabelModel getLabelModel() {
		return labelModel;
	}

	public ToggleModel getCheckModel() {
		return checkModel;
	}

	public ToggleModel getPrefModel() {
		return prefModel;
	}

	public ValueHolder<LocalizedText> getFormatSource() {
		return formatSource;
	}

	final LocalizedText getFormat() {
		return document.getFormat();
	}

	void setFormat(final LocalizedText format) {
		// Equal formats, compared with ObjectUtil.equal, return early, so no change event fires.
		if (ObjectUtil.equal(getFormat(), format)) {
			return;
		}
		document.setFormat(format);
		fireChanged();
	}

	/**
	 * The locale source command is the DocumentUpdateAction, which refreshes the document.
	 */
	public Command getLocaleSource() {
		return updateAction;
	}

	public DocumentFormModel getNumberPanel() {
		return numberPanel;
	}

	public CaseSelectionModel getListPanel() {
		return listPanel;
	}

}
