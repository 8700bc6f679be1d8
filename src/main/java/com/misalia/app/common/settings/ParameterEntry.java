package com.misalia.app.common.settings;

import com.misalia.app.common.document.ParameterSpec;
import com.misalia.app.common.document.ParameterSpecEntry;

/**
 * A parameter of a document spec as the document-spec editor's parameter list shows it: its title,
 * and the parameter spec that the parameter panel edits ({@code document.ParameterSpec} is one).
 */
public interface ParameterEntry extends ParameterSpecEntry, com.misalia.app.common.domain.ParameterSpec {

	default ParameterSpec getParameterSpec() {
		return getSpec();
	}
}
