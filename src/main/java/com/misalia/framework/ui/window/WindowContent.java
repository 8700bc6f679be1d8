package com.misalia.framework.ui.window;

import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

/**
 * The content of a window of a client: the form that it shows, and whether its actions may run now.
 */
public interface WindowContent {

    FormGadgetModel getFormModel();

    boolean isActionable();
}
