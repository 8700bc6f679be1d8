package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.uimodel.state.DocumentModel;
import com.misalia.app.uimodel.state.ViewHolder;

/**
 * Carries the dialog title gadgets, document model and view holder as public final fields, so a
 * panel takes them as one constructor argument, which AbstractContributorPanel unpacks into its
 * own fields.
 */
public class PanelDependencies {

    public PanelDependencies(DialogTitle gadgets,
                             DocumentModel model,
                             ViewHolder state) {
        this.gadgets = gadgets;
        this.model = model;
        this.state = state;
    }
    public final DialogTitle gadgets;
    public final DocumentModel model;
    public final ViewHolder state;
}
