/*
 * Opens the publish dialog over the main frame for whatever PublishModel the provider holds when
 * the action runs. Each execute builds a fresh dialog. canExecute reports only whether the
 * provider currently has a model.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.core.text.captions.AppContext;
import com.misalia.core.util.view.PointOfView;
import com.misalia.core.util.function.ValueProvider;
import com.misalia.app.common.binding.BaseAction;
import com.misalia.app.uimodel.admin.PublishModel;

import javax.swing.JFrame;

public final class PublishAction extends BaseAction {
    private final JFrame frame;
    private final ValueProvider<PublishModel> sessionProvider;
    private final PointOfView context;
    private final AppContext captionsProvider;

    public PublishAction(JFrame mainFrame, ValueProvider<PublishModel> sessionProvider, PointOfView context, AppContext captionsProvider) {
        this.frame = mainFrame;
        this.sessionProvider = sessionProvider;
        this.context = context;
        this.captionsProvider = captionsProvider;
    }

    public void execute() {
        PublishModel publishModel = sessionProvider.get();
        PublishDialog dialog = new PublishDialog(frame, publishModel, context, captionsProvider);
        // The dialog is built as modal, so setVisible blocks until it is hidden, by the close
        // button or by HideDialogAction after publishing; dispose then frees its native resources.
        dialog.setVisible(true);
        dialog.dispose();
    }

    @Override
    public boolean canExecute() {
        return sessionProvider.isAvailable();
    }
}
