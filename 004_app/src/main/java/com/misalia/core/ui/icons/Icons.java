package com.misalia.core.ui.icons;

import com.misalia.basis.util.icon.IconLoader;

/**
 * The icons of the client's screens, read from the resources beside a class: {@link IconLoader}
 * under the name that the dimension panels use.
 */
public class Icons extends IconLoader {

    protected Icons() {
    }
}
