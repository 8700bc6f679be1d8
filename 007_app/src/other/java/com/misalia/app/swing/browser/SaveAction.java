/*
 * Binds the Save button and its shortcut to a SaveTask for the document of the editor model it
 * receives. createAction accepts only a DocumentEditorModel and fails Eclipse's Assert for any
 * other model. It takes the frame and session from the BrowserTabs that owns the FormActionsTab.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.SaveTask;
import com.misalia.app.uimodel.formgadgets.DocumentEditorModel;
import com.misalia.framework.ui.action.ModelAction;
import com.misalia.framework.ui.model.UiModel;
import com.misalia.framework.ui.text.CaptionSource;

import java.util.List;

import org.eclipse.core.runtime.Assert;

class SaveAction extends ActionBinding {
    final FormActionsTab tab;

    SaveAction(FormActionsTab tab,
                      String id,
                      List accelerators,
                      CaptionSource captions,
                      String text) {
        super(id, accelerators, captions, text);
        this.tab = tab;
    }

    @Override
    protected ModelAction createAction(UiModel model) {
        Assert.isTrue(model instanceof DocumentEditorModel, "The model must be an instance of DocumentEditorModel.");
        return toAction(new SaveTask(tab.tabs.frame, tab.tabs.session, ((DocumentEditorModel) model).getDocument()));
    }
}
