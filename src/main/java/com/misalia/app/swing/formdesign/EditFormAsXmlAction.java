/*
 * Lets the user edit the selected entry as XML. It serializes the spec or document spec, shows it
 * in an XmlEditDialog and parses the confirmed text back. The model's form type chooses the
 * branch: SPEC uses SpecBuilder and applySpec, and any other type uses DocumentSpecBuilder and
 * applyDocumentSpec. When the permission is not editable, the dialog is still shown but nothing is
 * written back.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.base.gui.xml.XmlSerializer;
import com.misalia.app.common.document.DocumentSpecBuilder;
import com.misalia.app.common.document.SpecBuilder;
import com.misalia.app.common.document.FormType;
import com.misalia.app.common.control.TableAction;
import com.misalia.app.swing.docdesign.XmlEditDialog;

class EditFormAsXmlAction extends TableAction
{
    final FormListPanel panel;

    EditFormAsXmlAction(FormListPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean isActionEnabled()
    {
        // Enabled only when the table has a selected row; a negative index means there is none.
        return panel.model.getTableModel().getSelectedIndex() >= 0;
    }

    protected void performAction()
    {
        // This flag is passed to the dialog and checked again after the dialog closes, so a
        // read-only user can view the XML but never apply it.
        boolean permit = panel.model.getPermission().isEditable();

        if (panel.model.getFormType() == FormType.SPEC)
        {
            String xmlText = XmlSerializer.toXml(panel.model.getSpecEntry().getSpec());

            XmlEditDialog dialog = new XmlEditDialog(panel.getParentFrame(), panel
                    .getLocalizer(), xmlText, permit);

            dialog.setVisible(true);
            dialog.dispose();

            // With a read-only permission the method returns here even if the dialog reports
            // confirmation.
            if (!permit)
            {
                return;
            }

            if (dialog.isConfirmed())
            {
                SpecBuilder model = SpecBuilder.fromXml(dialog.getXmlText());
                // The owner key from the list model overwrites whatever the parsed XML carried, so
                // the edited text cannot move the spec to another owner.
                model.setOwnerKey(panel.model.getOwnerKey());
                panel.model.applySpec(model.toSpec());
            }
        }
        else
        {
            String xmlText = XmlSerializer
                    .toXml(panel.model.getDocumentEntry().getDocumentSpec());

            XmlEditDialog dialog = new XmlEditDialog(panel.getParentFrame(), panel
                    .getLocalizer(), xmlText, permit);

            dialog.setVisible(true);
            dialog.dispose();

            // The same rule as the SPEC branch, written as a single condition: apply only when the
            // permission is editable and the dialog is confirmed.
            if (permit && dialog.isConfirmed())
            {
                DocumentSpecBuilder model = DocumentSpecBuilder.fromXml(dialog
                        .getXmlText());

                model.setOwnerKey(panel.model.getOwnerKey());
                panel.model.applyDocumentSpec(model.toDocumentSpec());
            }
        }
    }
}
