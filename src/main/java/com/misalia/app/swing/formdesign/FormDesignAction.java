/*
 * Opens the visual designer for the selected list entry. When the form type is SPEC it shows a
 * FormDesignDialog over a SpecDesignModel; otherwise it shows a DocumentDesignDialog over a
 * DocumentModel. The list model creates both design models with the panel's localizer. After the
 * dialog is disposed, its confirmation result and the design model's change state decide whether a
 * spec is rebuilt from the editor and applied back to the list model.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.FormSpec;
import com.misalia.app.common.document.FormType;
import com.misalia.app.common.control.TableAction;
import com.misalia.app.swing.docdesign.FormDesignDialog;
import com.misalia.app.swing.docdesign.DocumentDesignDialog;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.app.uimodel.ledger.SpecDesignModel;

class FormDesignAction extends TableAction
{
    final FormListPanel panel;
    
    FormDesignAction(FormListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean isActionEnabled()
    {
        // Uses the same enablement rule as the XML action: a row must be selected.
        return panel.model.getTableModel().getSelectedIndex() >= 0;
    }

    protected void performAction()
    {
        if (panel.model.getFormType() == FormType.SPEC)
        {
            SpecDesignModel model = panel.model.createSpecDesignModel(panel.getLocalizer());
            FormDesignDialog dialog = new FormDesignDialog(panel.getParentFrame(), panel.getLocalizer(), model,
                    panel.getStringResolver());

            dialog.setVisible(true);
            dialog.dispose();

            if (dialog.isConfirmed())
            {
                return;
            }

            // Only a changed design model is rebuilt, so an untouched design does not rewrite the
            // stored spec.
            if (model.getChangeState().isChanged())
            {
                FormSpec spec = model.getSpecEditor().buildSpec();
                panel.model.applySpec(spec);
            }
        }
        else
        {
            DocumentModel model = panel.model.createDocumentModel(panel.getLocalizer());
            DocumentDesignDialog dialog = new DocumentDesignDialog(panel.getParentFrame(), panel.getLocalizer(), model,
                    panel.getStringResolver());

            dialog.setVisible(true);
            dialog.dispose();

            if (dialog.isConfirmed())
            {
                return;
            }

            // Mirrors the SPEC branch, using the document editor and applyDocumentSpec.
            if (model.getChangeState().isChanged())
            {
                DocumentSpec spec = model.getDocumentEditor().buildDocumentSpec();
                panel.model.applyDocumentSpec(spec);
            }
        }
    }
}
