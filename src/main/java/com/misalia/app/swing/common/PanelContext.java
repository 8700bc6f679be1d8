package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateProperty;

/**
 * Carries the three collaborators that BasePanel copies in its constructor. The fields are final
 * but public.
 */
public class PanelContext {

    public final GadgetContext gadgets;
    public final ApplicationModel uiModel;
    public final StateProperty uiState;
    /** The window's commands where its gadgets are a dialog context (the title of the manager); else null. */
    public final com.misalia.app.common.mlgadgets.DialogContext commands;
    /** The state property, as the dimension tabs read it: the view stack, whose extra is the scope. */
    public final StateProperty selection;

    public PanelContext(GadgetContext gadgets,
                        ApplicationModel applicationModel,
                        StateProperty stateProperty) {
        this.gadgets = gadgets;
        this.uiModel = applicationModel;
        this.uiState = stateProperty;
        this.selection = stateProperty;
        this.commands = gadgets instanceof com.misalia.app.common.mlgadgets.DialogContext
                ? (com.misalia.app.common.mlgadgets.DialogContext) gadgets : null;
    }

}
