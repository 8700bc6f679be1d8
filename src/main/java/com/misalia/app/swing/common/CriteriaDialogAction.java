package com.misalia.app.swing.common;

import com.misalia.app.uimodel.editor.ParameterEditorUiModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JFrame;

/**
 * Opens the criteria dialog ({@link CriteriaDialog}) over the frame: it chooses the item that the
 * criteria name and the members of the dimensions that narrow a list; the criteria model holds
 * what was chosen once the dialog is closed.
 */
public class CriteriaDialogAction extends Action2 {

    private final JFrame owner;
    private final BindingNode model;
    private final ParameterEditorUiModel criteria;
    private final Translator translator;
    private final AppContext context;

    /**
     * @param owner the frame that the dialog stands over
     * @param model the model whose list the criteria narrow
     * @param criteria the criteria as the dialog edits them
     * @param translator shows the items and members
     * @param context the captions of the dialog
     */
    public CriteriaDialogAction(JFrame owner, BindingNode model, ParameterEditorUiModel criteria,
            Translator translator, AppContext context) {
        this.owner = owner;
        this.model = model;
        this.criteria = criteria;
        this.translator = translator;
        this.context = context;
    }

    @Override
    protected void doExecute() {
        final CriteriaDialog dialog = new CriteriaDialog(owner, criteria, context.getLocaleContext(),
                (ViewContext) translator::translate);
        dialog.setVisible(true);
        dialog.dispose();
        model.fireChanged();
    }
}
