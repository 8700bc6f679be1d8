package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * The messages of the form gadget model's actions: the codes of GadgetConstants, read from this
 * package's bundle.
 */
final class FormMessages {
    static final Logger LOGGER = GadgetConstants.LOGGER;

    private FormMessages() {
    }
}
