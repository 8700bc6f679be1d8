package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.uimodel.overview.OverviewModel;

/**
 * The model that owns a form gadget: it makes the overview (the participant's translation tables)
 * that the form's toolbar opens, and tells whether the form may be edited.
 */
public interface FormOwner {

    /** The participant's translation tables, loaded. */
    OverviewModel createOverview();

    /** Whether the form may be edited now. */
    boolean isActive();
}
