/*
 * Opens a design dialog for the form selected in the owning FormListPanel and, after the dialog
 * closes, writes the rebuilt result into the panel's shared FormPropertiesModel. Full-featured
 * documents go through the dimension dialog, and all other documents go through the spec design
 * dialog.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DimensionSpec;
import com.misalia.app.common.document.DocumentKind;
import com.misalia.app.common.document.SpecDocument;
import com.misalia.app.swing.docdesign.DesignDialog;
import com.misalia.app.swing.docdesign.DimensionDesignDialog;
import com.misalia.app.uimodel.documentform.DimensionFormModel;
import com.misalia.app.uimodel.documentform.SpecEditorModel;

class FormDesignAction  extends ActionBase {
	final FormListPanel owner;


	FormDesignAction(FormListPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Enabled only while the owner's table reports a selected row index of zero or more.
	 */
	@Override
	public boolean isEnabled() {
		return 0
				<= owner.document.getTable().getSelectedRow();
	}

	/**
	 * Each branch shows the dialog, disposes it and still reads its state afterwards; the built
	 * layout or spec replaces the stored one only when the editor settings report applied.
	 */
	protected void perform() {
		if (owner.document.getSpecType() == DocumentKind.FULL) {
			DimensionFormModel formEditorModel = owner.document.createFormNameEditor(owner.getLocale());
			DimensionDesignDialog dialog = new DimensionDesignDialog<>(owner.getFrame(), owner.getLocale(), formEditorModel, owner.getTranslator());
			dialog.setVisible(true);
			dialog.dispose();
			if (dialog.isConfirmed()) {
				return;
			}
			if (formEditorModel.getSettings().isApplied()) {
				DimensionSpec form = formEditorModel.getDocument().build();
				owner.document.setFormLayout(form);
			}
		} else {
			SpecEditorModel formEditorModel = owner.document.createFormEditor(owner.getLocale());
			DesignDialog dialog = new DesignDialog<>(owner.getFrame(), owner.getLocale(), formEditorModel, owner.getTranslator(), owner.expression);
			dialog.setVisible(true);
			dialog.dispose();
			if (dialog.isConfirmed()) {
				return;
			}
			if (formEditorModel.getSettings().isApplied()) {
				SpecDocument spec = formEditorModel.getDocument().build();
				owner.document.setFormSpec(spec);
			}
		}
	}
}
