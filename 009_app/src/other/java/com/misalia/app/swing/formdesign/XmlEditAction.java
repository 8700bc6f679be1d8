/*
 * Shows the selected form's spec as XML in a text dialog. When the model is editable and the user
 * confirms, it parses the edited text back and applies it to the model. The model's spec type
 * chooses the classes: BASIC uses BasicFormSpec and applyBasicForm, and any other type uses
 * FormSpec and applyForm.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.form.BasicFormSpec;
import com.misalia.app.common.form.FormSpec;
import com.misalia.app.common.form.SpecType;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.swing.common.TextViewerDialog;
import com.misalia.core.util.xml.XmlSerializer;

class XmlEditAction extends ModelAction {
    final FormListPanel formPanel;
    XmlEditAction(FormListPanel panel) {
        this.formPanel = panel;
        super();
    }

    @Override
    public boolean isEnabled() {
        // A selected index of -1 means no row is selected, so the action stays disabled.
        return formPanel.model5.getFormTable().getSelectedIndex() >= 0;
    }

    protected void execute() {
        // Read once before the dialog opens. The same flag sets whether the text can be edited and
        // whether confirmed text is applied.
        final boolean isEditable = formPanel.model5.getEditableState().get();
        if(formPanel.model5.getSpecType() == SpecType.BASIC) {
            final TextViewerDialog dlg = showXmlDialog(XmlSerializer.serialize(formPanel.model5.getBasicSpec().toXmlNode()), isEditable);
            if(isEditable && dlg.isConfirmed()) {
                final BasicFormSpec modelSpec = BasicFormSpec.parse(dlg.getText());
                // The form id from the model overwrites whatever id the edited XML contains, so
                // the edit stays tied to the selected form.
                modelSpec.setFormId(formPanel.model5.getFormId());
                formPanel.model5.applyBasicForm(modelSpec.toRecord());
            }
        } else {
            final TextViewerDialog dlg = showXmlDialog(XmlSerializer.serialize(formPanel.model5.getSpec().toXmlNode()), isEditable);
            if(isEditable && dlg.isConfirmed()) {
                final FormSpec modelSpec = FormSpec.parse(dlg.getText());
                modelSpec.setFormId(formPanel.model5.getFormId());
                formPanel.model5.applyForm(modelSpec.toRecord());
            }
        }
    }

    /**
     * The dialog is shown, then disposed, then returned, so the caller can still read isConfirmed
     * and getText from it afterwards.
     */
    private TextViewerDialog showXmlDialog(String text, boolean isEditable) {
        final TextViewerDialog dlg = new TextViewerDialog(formPanel.getFrame(), formPanel.captions7, Captions.dialogTitleEditAsXml, Captions.buttonExit, text, isEditable);
        dlg.setVisible(true);
        dlg.dispose();
        return dlg;
    
    }
}
