package com.misalia.core.ui.icons;

import com.misalia.basis.util.icon.IconLoader;

/**
 * The icons of the client's screens, read from the resources beside a class: the {@link IconLoader}
 * of the dimension panels.
 */
public class Icons extends IconLoader {

    protected Icons() {
    }
}
