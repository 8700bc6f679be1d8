package com.misalia.app.common.state;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.LabeledValue;

/**
 * What a form's answer says of the application that its documents were read from; the form's
 * documents run in a {@link RunContext} made of it and the metadata that the client holds.
 */
public interface Options {

	/**
	 * @return the application and its version, as the server read the documents
	 */
	LabeledValue<ApplicationId> getApplicationDistribution();
}
