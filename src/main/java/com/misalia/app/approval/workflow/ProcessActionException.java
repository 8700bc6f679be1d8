/*
 * Exception for an action refused in a period status, with a catalog message that takes the status
 * and action as arguments.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.message.MessageException;

public final class ProcessActionException extends MessageException {
	public ProcessActionException(PeriodStatus status, ProcessAction action) {
		super(ProcessMessageCatalog.ledgerFactory.create(
				ProcessMessageCatalog.ACTION_ERROR_CODE, new Object[] { status, action }));
	}
}
