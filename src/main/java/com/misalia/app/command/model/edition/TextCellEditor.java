package com.misalia.app.command.model.edition;

import com.misalia.app.common.state.Options;
import com.misalia.app.gadgets.engine.results.GadgetResult;

/**
 * The form gadget's request for its documents, as its gadget factory makes it: once the server has
 * run it, it is the gadget's result ({@link EditionModelCommand}).
 */
public interface TextCellEditor extends GadgetResult, Options {
}
