/*
 * Exception whose message is formatted from catalog key 001 with no arguments.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.basis.message.MessageException;

public final class LineTableException
	extends MessageException
{

	public LineTableException() {
		super(LineTableKeys.log.format("001", new Object[0]));
	}

}
