package com.misalia.app.swing.contributor;

import com.misalia.app.swing.browser.ShortcutCommand;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.model.MenuHost;

import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Binds a shortcut to the close handler of the form model that is handed to createCommand.
 */
class FirstDocumentEditorBrowser extends ShortcutCommand {

    final ContributorPanel2 owner;

    /**
     * The arguments are passed unchanged to ShortcutCommand. The owner is only kept for shared
     * access.
     */
    FirstDocumentEditorBrowser(ContributorPanel2 owner, String name,
                               List keyStrokes,
                               CaptionBundle captionBundle,
                               String id) {
        super(name, keyStrokes, captionBundle, id);
        this.owner = owner;
    }

    @Override
    protected Command createCommand(MenuHost model) {
        // Assert.isTrue throws when the model is not a FormGadgetModel, so the cast below never
        // sees another type.
        Assert.isTrue(model instanceof FormGadgetModel,
                "The model must be an instance of DocumentEditorModel.");
        FormGadgetModel ui = (FormGadgetModel) model;
        // Whatever setAction returns for the close handler becomes the command for this shortcut.
        return setAction(ui.getCloseHandler());
    }
}
