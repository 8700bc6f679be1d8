package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.app.uimodel.state.SelectionState;
import com.misalia.app.uimodel.state.SessionModel;

/**
 * What the manager's pages are built with: the window's title gadget that their panels load
 * captions from, the session whose application they show, and the navigation whose selected event
 * says which page is shown.
 */
public class PanelController {

    /** The title gadget the panels are built with. */
    public final PanelHost services;
    /** The same gadget, for the view panels. */
    public final PanelHost uiResources;
    public final SessionModel session;
    public final SelectionState<PermissionEvent> status;
    public final PanelHost host;

    public PanelController(PanelHost host_, ProcessAdminPresenter model,
            SelectionBus<PermissionEvent> selectionBus) {
        services = host_;
        uiResources = host_;
        host = host_;
        session = model;
        status = selectionBus;
    }
}
