/*
 * Shows the selected form's specification as XML text in a TextDialog. When the model is editable
 * and the text was changed, it parses the text back and applies it to the panel's model. Simple
 * pages go through SimpleDocumentSpecBuilder and applySimpleSpec, and other pages through
 * DocumentSpecBuilder and applySpec.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.spec.DocumentSpecBuilder;
import com.misalia.app.common.spec.SimpleDocumentSpecBuilder;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.swing.common.TextDialog;
import com.misalia.core.util.xml.XmlWriter;

/**
 * XML形式で編集ボタンのアクション
 */
class XmlEditAction extends AbstractCommand {

	XmlEditAction(FormListPanel panel) {
		this.panel = panel;
	}
	
	final FormListPanel panel;

	@Override
	public boolean canExecute() {
		return panel.model5.getFormTable().getSelectedIndex() >= 0;
	}

	@Override
	public void execute() {
		// Read once before the dialog opens; it decides both whether the text can be edited and
		// whether edits are applied.
		boolean editable = panel.model5.editable().get();
		if(panel.model5.getFileSpec() == PageKind.SIMPLE) {
			TextDialog dialog =
				showXmlDialog(XmlWriter.toXml(panel.model5.getSimpleSpecSource()
					.getSpec()), editable);
			if(editable && dialog.isModified()) {
				SimpleDocumentSpecBuilder spec =
					SimpleDocumentSpecBuilder.fromXml(dialog.getText());
				// The builder's key is set to the current form key before build, so the applied
				// specification carries this form's key.
				spec.setKey(panel.model5.getFormKey());
				panel.model5.
				applySimpleSpec(spec.build());
			}
		} else {
			TextDialog dialog =
				showXmlDialog(XmlWriter.toXml(panel.model5.getSpecSource()
					.getSpec()),
					editable);
			if(editable && dialog.isModified()) {
				DocumentSpecBuilder spec =
					DocumentSpecBuilder.fromXml(dialog.getText());
				// As on the simple path, the current form key is set on the builder before the
				// specification is built and applied.
				spec.setKey(panel.model5.getFormKey());
				panel.model5.
				applySpec(spec.build());
			}
		}
	}

	private TextDialog showXmlDialog(String text,
		boolean editable) {
		TextDialog dialog =
			new TextDialog(
				panel.getFrame(),
				panel.captions9,
				Captions.DIALOG_TITLE_EDIT_AS_XML,
				Captions.BUTTON_EXIT,
				text,
				editable);
		// XML編集ダイアログを表示
		dialog.setVisible(true);
		// The disposed dialog is returned, and callers read isModified and getText from it
		// afterwards.
		dialog.dispose();
		return dialog;
	}
}
