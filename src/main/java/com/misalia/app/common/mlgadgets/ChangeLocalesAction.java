package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.list.Executable;
import com.misalia.app.common.list.UiModel;
import com.misalia.basis.resource.bundle.BundleLoader;

/**
 * The option menu's command that opens the locale chooser ({@link OpenLocaleDialogAction}) on the
 * locale context of the captions' loader.
 */
public class ChangeLocalesAction extends Executable {

    private final OpenLocaleDialogAction dialogAction;

    public ChangeLocalesAction(JFrame frame, UiModel model, BundleLoader captions) {
        this.dialogAction = new OpenLocaleDialogAction(frame, model, captions.getLocaleContext());
    }

    @Override
    public void doExecute() {
        dialogAction.doExecute();
    }

    @Override
    public boolean canExecute() {
        return dialogAction.canExecute();
    }
}
