/*
 * Binds the Validate button and its shortcut to the validator of the editor model it receives.
 * createAction asserts that the model is a DocumentEditorModel, so any other model fails Eclipse's
 * Assert before the cast is attempted.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.uimodel.formgadgets.DocumentEditorModel;
import com.misalia.framework.ui.action.ModelAction;
import com.misalia.framework.ui.model.UiModel;
import com.misalia.framework.ui.text.CaptionSource;

import java.util.List;

import org.eclipse.core.runtime.Assert;

class ValidateAction extends ActionBinding {
    final FormActionsTab tab;

    ValidateAction(FormActionsTab tab,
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
        return toAction(((DocumentEditorModel) model).getValidator());
    }
}
