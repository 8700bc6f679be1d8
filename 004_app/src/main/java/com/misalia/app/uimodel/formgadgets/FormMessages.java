package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * The form gadget model's messages under the name its actions use: the codes of GadgetConstants,
 * read from this package's bundle.
 */
final class FormMessages {
    static final Logger LOGGER = GadgetConstants.LOGGER;

    private FormMessages() {
    }
}
