/*
 * Exception that passes an already built Message straight to the MessageException base.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

public final class ProcessWrappedException extends MessageException {
	public ProcessWrappedException(Message err) {
		super(err);
	}
}
