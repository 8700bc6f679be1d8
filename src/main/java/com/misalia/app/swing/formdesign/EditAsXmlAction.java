/*
 * Shows the selected form as XML text and, when editing is allowed and the text changed, parses
 * the text back and stores it on the owner panel's document. Custom spec types use the form
 * layout's XML, and every other type uses the form spec's source.
 */
package com.misalia.app.swing.formdesign;

import static com.misalia.app.swing.formdesign.Captions.BUTTON_EXIT;
import static com.misalia.app.swing.formdesign.Captions.DIALOG_TITLE_EDIT_AS_XML;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.document.DocumentKind;
import com.misalia.app.common.document.FullSpecBuilder;
import com.misalia.app.common.document.SpecBuilder;
import com.misalia.app.swing.common.XmlEditorDialog;
import com.misalia.basis.util.text.TextCodec;

class EditAsXmlAction extends ActionBase {

	final FormListPanel owner;


	EditAsXmlAction(FormListPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Reads the table's selected index, not the selected row that FormDesignAction uses, and is
	 * enabled when that index is zero or more.
	 */
	@Override
	public boolean isEnabled() {
		return 0
				<= owner.document.getTable().getSelectedIndex();
	}

	protected void perform() {
		// Passed to the dialog and checked again after it closes, so a view opened without editing
		// rights never writes back.
		boolean applied = owner.document.isEditingAllowed();
		if (owner.document.getSpecType() == com.misalia.app.common.document.SpecType.CUSTOM) {
			XmlEditorDialog formListDialog = showXmlEditor(TextCodec.toText(owner.document.getFormLayout().getXml()), applied);
			if (!applied || !formListDialog.isChanged()) {
				return;
			}
			FullSpecBuilder formSpecBuilder = FullSpecBuilder.fromXml(formListDialog.getText());
			// The document's current label is attached to the parsed builder before build().
			formSpecBuilder.attach(owner.document.getLabel());
			owner.document.setFormLayout(formSpecBuilder.build());
		} else {
			XmlEditorDialog formSpecDialog = showXmlEditor(TextCodec.toText(owner.document.getFormSpec().getSource()), applied);
			if (!applied || !formSpecDialog.isChanged()) {
				return;
			}
			com.misalia.app.common.spec.DocumentSpecBuilder formSpecBuilder = com.misalia.app.common.spec.DocumentSpecBuilder.fromXml(formSpecDialog.getText());
			formSpecBuilder.attach(owner.document.getLabel());
			owner.document.setFormSpec(formSpecBuilder.build());
		}
	}

	/**
	 * Shows the dialog, disposes it and returns it so callers can still read isChanged and
	 * getText.
	 */
	private XmlEditorDialog showXmlEditor(String text, boolean applied) {
		XmlEditorDialog dialog = new XmlEditorDialog(owner.getFrame(), owner.resources, DIALOG_TITLE_EDIT_AS_XML, BUTTON_EXIT, text, applied);
		dialog.setVisible(true);
		dialog.dispose();
		return dialog;
	}
}
