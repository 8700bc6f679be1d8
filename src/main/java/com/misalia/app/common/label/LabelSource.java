package com.misalia.app.common.label;

import com.misalia.app.common.directory.ResultKey;

/**
 * Resolves what a client asks to label to the label that an application holds for it.
 */
public interface LabelSource {

	/**
	 * @return the key of the label; no key when the application holds none for the request, or
	 *         the request is null
	 */
	ResultKey resolve(DimensionRequest request);
}
