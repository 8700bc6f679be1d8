package com.misalia.app.common.document;

import com.misalia.app.common.data.ViewOptions;
import com.misalia.app.common.dimension.view.PointOfView;

import java.util.List;

/**
 * A document as a form gadget holds it: what the server's form-document retrieval sends for one
 * edition (a {@link Document}), laid out on the client as a {@link DocumentModel}, and sent back
 * with the values entered into it to be saved.
 */
public interface Entry extends ViewOptions {

	/** The point of view that the document was built for. */
	PointOfView getSelection();

	/**
	 * The rows of each form: each row a ledger cell as a form's import reads it (the ledger, the
	 * value, then each dimension followed by its member).
	 */
	java.util.Map<com.misalia.basis.label.Label, List<List<String>>> getContent();

	/** The values of the ledger that the document was built over; null where it carries none. */
	com.misalia.app.common.localledger.LocalLedger getLedger();
}
