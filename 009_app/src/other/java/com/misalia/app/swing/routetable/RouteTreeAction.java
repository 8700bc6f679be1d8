package com.misalia.app.swing.routetable;

import com.misalia.base.errors.FormException;
import com.misalia.base.errors.FormMessage;
import com.misalia.base.ui.context.AppContext;
import com.misalia.base.ui.context.CaptionBundle;
import com.misalia.base.pov.settings.PointOfView;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.support.TreeOptions;
import com.misalia.app.common.support.PanelCommand;
import com.misalia.app.uimodel.route.RouteTableModel;

import javax.swing.JFrame;

/**
 * Sub-class which defines an action of the button named {@code Tree view } in the route panel.
 */
public final class  RouteTreeAction extends PanelCommand {

    private final JFrame frame;

    private final AppContext context;

    private final PointOfView settings;

    private final RouteTableModel model;

    private final CaptionBundle captions;

    /**
     * Instantiates a new {@code RouteTreeAction}.
     */
    public RouteTreeAction(
            JFrame frame,
            AppContext context,
            PointOfView settings,
            RouteTableModel model) {

        // Assigns given parameters to fields.
        this.frame    = frame;
        // The caption bundle is fetched once, at construction, and reused for every dialog.
        this.context  = context;
        this.settings = settings;
        this.model    = model;

        // Builds caption bundle.
        this.captions = context.getCaptions(Captions.class);
    }

    /**
     * Shows the submission route as a tree in a modal dialog.
     * @throws FormException If the route model reports an error.
     */
    protected void showTreeDialog() {

        FormMessage message;
        TreeOptions options;
        MemberSelectDialog dialog;

        // Gets the error of the current route, if any.
        message = this.model.getRouteError();

        // If the route has an error, a form exception containing the message is thrown.
        if (message != null) {
            // A route with an error stops here, before any dialog is built.
            throw new FormException(message);
        }

        // Gets the options of the tree to be shown.
        options = this.model.getTreeOptions();

        // Builds the dialog showing the route tree.
        dialog = MemberSelectDialog.create(this.frame, true, options, null, this.context, false, this.captions, Captions.ROUTE_TREE_DIALOG_TITLE, null);

        // Shows the dialog and disposes it once closed.
        dialog.setVisible(true);

        // This runs once setVisible returns, which for a modal dialog is after the user closes it.
        // A new dialog is built on every call, so each one is disposed.
        dialog.dispose();
    }
}
