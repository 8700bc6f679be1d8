package com.misalia.basis.validation;

import com.misalia.basis.message.Message;

/**
 * A value that can tell what is wrong with it.
 */
public interface Validatable {

	/** The errors of this value; an empty array when it is valid. */
	Message[] getErrors();
}
