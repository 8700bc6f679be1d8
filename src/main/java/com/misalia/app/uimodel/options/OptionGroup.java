package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.ToggleSource;

/**
 * The application list filters of the system settings, as the filter tab shows them: one check box
 * for filtering by the user's application authority, one for filtering by the user's participant
 * authority.
 */
public interface OptionGroup {

    /** Filter the application list by the user's application authority. */
    ToggleSource getShuffleToggle();

    /** Filter the application list by the user's participant authority. */
    ToggleSource getRepeatToggle();
}
