package com.misalia.app.common.settings;

import com.misalia.app.common.document.MemberListSpecType;

/**
 * How a parameter's members are listed, as the document-spec editor's parameter panel chooses it:
 * from a predefined member list of the dimension or by a member list expression
 * ({@code document.MemberListSpecType} is one).
 */
public interface ParameterMode {

	/** From a predefined member list: only a dimension has them. */
	ParameterMode LEDGER = MemberListSpecType.REF;

	/** Every way, in the member list types' order. */
	static ParameterMode[] values() {
		return MemberListSpecType.values();
	}
}
