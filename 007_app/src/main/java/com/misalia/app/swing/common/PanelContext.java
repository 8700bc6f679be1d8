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

    public PanelContext(GadgetContext gadgets,
                        ApplicationModel applicationModel,
                        StateProperty stateProperty) {
        this.gadgets = gadgets;
        this.uiModel = applicationModel;
        this.uiState = stateProperty;
    }

}
