package com.misalia.app.common.document;

import java.util.List;

/**
 * A form list as a form gadget holds it (its {@link DocumentStructure}): the fields that its
 * documents take a member at, and what their choices are listed from.
 */
public interface FormData {

	/** The form list's fields, one for each dimension that its forms take a parameter of. */
	List<? extends FormField> getFields();

	/** What the fields' choices are listed from (the forms' {@link ParameterRangeList}). */
	Object getContext();
}
