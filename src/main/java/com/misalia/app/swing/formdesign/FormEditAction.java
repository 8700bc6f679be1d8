/*
 * Opens the design dialog for the selected form and, once it closes, rebuilds the form's
 * specification from the edited model and hands it to the panel's FormDetailPanel. Simple pages
 * use SimpleDesignDialog with a DocumentSpecModel2, and other pages use FormDesignDialog with a
 * DocumentSpecModel. Both paths create the model from the panel, show the dialog, dispose of it,
 * and then apply the result.
 */
package com.misalia.app.swing.formdesign;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.swing.docdesign.FormDesignDialog;
import com.misalia.app.swing.docdesign.SimpleDesignDialog;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;

/**
 * フォーム設計ボタンのアクション
 *
 */
class FormEditAction extends AbstractCommand {

    FormEditAction(FormListPanel panel) {
        this.panel = panel;
    }

    final FormListPanel panel;

    @Override
    public boolean canExecute() {
        // Enabled only while the form table has a selected row; an index of -1 means no row is
        // selected.
        return panel.model5.getFormTable().getSelectedIndex() >= 0;
    }

    @Override
    public void execute() {
        if(panel.model5.getFileSpec() == PageKind.SIMPLE) {
            DocumentSpecModel2 model =
                panel.model5.
                createSimpleSpecModel(panel.getCaptions());
            SimpleDesignDialog dialog =
                new SimpleDesignDialog<>(
                    panel.getFrame(),
                    panel.getCaptions(),
                    model,
                    panel.getPreferences());
            // 設計ダイアログを表示
            dialog.setVisible(true);
            dialog.dispose();
            if(dialog.isConfirmed()) {
                return;
            }
            // A model that is not editable leaves the stored simple specification as it was.
            if(model.editable().get()) {
                SimpleDocumentSpec spec =
                    model.
                    getDocumentStore().
                    build();
                panel.model5.applySimpleSpec(spec);
            }
        } else {
            DocumentSpecModel model =
                panel.model5.createSpecModel(panel.getCaptions());
            FormDesignDialog dialog =
                new FormDesignDialog<>(
                    panel.getFrame(),
                    panel.getCaptions(),
                    model,
                    panel.getPreferences());
            // 設計ダイアログを表示
            dialog.setVisible(true);
            dialog.dispose();
            if(dialog.isConfirmed()) {
                return;
            }
            // The same rule as the simple path: only an editable model's built definition is
            // applied.
            if(model.editable().get()) {
                DocumentDefinition spec =
                    model.getSpecModel().build();
                panel.model5.applySpec(spec);
            }
        }
    }
}
