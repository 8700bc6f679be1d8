package com.misalia.app.gadgets.engine.results;

import com.misalia.app.common.document.Entry;
import com.misalia.app.common.document.FormData;
import com.misalia.app.common.state.Options;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.basis.core.data.Ref;

/**
 * What a form gadget's document request gives back: the form list it read and its version, the
 * form list's structure where the gadget's copy of it is out of date, the options of the application,
 * and the documents, the chosen edition's first, then the compared edition's.
 */
public interface GadgetResult {

	/** The form list that the documents were read for. */
	Ref<EditionKey> getSource();

	/** The version of the form list's structure. */
	int getIndex();

	/** The form list's structure; null where the gadget's version was current. */
	FormData getFormData();

	Options getOptions();

	Entry[] getEntries();
}
