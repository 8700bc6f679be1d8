package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * The form gadget messages of the CSV export task: the codes of GadgetConstants, read from this
 * package's bundle.
 */
final class FormGadgetMessages {
    static final Logger LOGGER = GadgetConstants.LOGGER;

    private FormGadgetMessages() {
    }
}
