/*
 * Dialog for specifying criteria. It shows a LedgerPanel over the dialog's model and the given
 * resolver, with a cancel button that disposes the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.ui.DisposeAction;
import com.misalia.app.uimodel.state.CriteriaModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.basis.util.text.StringResolver;
import java.awt.BorderLayout;
import javax.swing.JFrame;

final class SpecifyCriteriaDialog extends ModelDialog<CriteriaModel> {

	SpecifyCriteriaDialog(JFrame owner, CriteriaModel uiModel, Localizer resources,
			StringResolver criteriaModel) {
		super(owner, true, uiModel, resources);
		this.captions = new CaptionBundle(Captions.class, resources);
		this.criteriaModel = criteriaModel;
		// Called last so that captions and criteriaModel are set before buildLayout reads them.
		buildLayout();
	}

	private void buildLayout() {
		LabelUtil.setTitle(captions, this, "dialog.title.specify.criteria");
		// The model is cast to ParameterEditorUiModel, so the CriteriaModel passed in must be one,
		// or a ClassCastException is thrown here.
		LedgerPanel panel = new LedgerPanel(getParentFrame(), getLocalizer(), criteriaModel, (com.misalia.app.uimodel.editor.ParameterEditorUiModel) getModel());
		getContentPane().add(panel, BorderLayout.CENTER);
		getButtonPanel().setCancelAction(new DisposeAction(this));
		pack();
		CellEditApplier.apply(this);
	}

	private final CaptionBundle captions;
	private final StringResolver criteriaModel;
}
