/*
 * Opens a design dialog for the selected form and writes the result back to the FormListModel. A
 * BASIC spec gets a DocumentSpecModel2 with BasicFormDesignDialog; any other type gets a
 * DocumentSpecModel with FormDesignDialog. Both branches follow the same order: show, dispose,
 * stop if cancelled, and apply only when the editor's modified state is set.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.form.BasicFormRecord;
import com.misalia.app.common.form.FormRecord;
import com.misalia.app.common.form.SpecType;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.swing.docdesign.BasicFormDesignDialog;
import com.misalia.app.swing.docdesign.FormDesignDialog;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

class DesignAction extends ModelAction {
    final FormListPanel formPanel;
    DesignAction(FormListPanel panel) {
        super();
        this.formPanel = panel;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while a table row is selected; -1 means none.
        return formPanel.model5.getFormTable().getSelectedIndex() >= 0;
    }

    public void execute() {
        if (formPanel.model5.getSpecType() == SpecType.BASIC)  {
            // The editor model is built from the panel's model and captions. The dialog edits it,
            // and it is read again after the dialog closes.
            final DocumentSpecModel2 basicSpecEditor = formPanel.model5.createSimpleSpecModel(formPanel.getCaptions());
            BasicFormDesignDialog dlg = new BasicFormDesignDialog(formPanel.getFrame(), formPanel.getCaptions(), basicSpecEditor, formPanel.getPreferences());

            dlg.setVisible(true);

            dlg.dispose();

            // Checked after dispose; the disposed dialog still reports whether it was cancelled.
            if(dlg.isCancelled()== true) {
                return;
            }

            // Nothing is applied if no edit was made, so confirming an unchanged form leaves the
            // model untouched.
            if (basicSpecEditor.getModifiedState().get()) {
                final BasicFormRecord formRecord = basicSpecEditor.getSpec().toRecord();
                formPanel.model5.applyBasicForm(formRecord);
            }
        }  else {
            final DocumentSpecModel specEditor = formPanel.model5.createSpecModel(formPanel.getCaptions());
            FormDesignDialog dlg = new FormDesignDialog(formPanel.getFrame(), formPanel.getCaptions(), specEditor, formPanel.getPreferences());

            dlg.setVisible(true);
            dlg.dispose();

            if(dlg.isCancelled() == true) {
                return;
            }

            // The same rule holds for the full spec: only a modified editor's spec is converted to
            // a FormRecord and applied.
            if (specEditor.getModifiedState().get()) {
                final FormRecord formRecord = specEditor.getSpec().toRecord();
                formPanel.model5.applyForm(formRecord);
            }
    
        }
    }
}
