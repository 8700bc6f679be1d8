/*
 * Rejects a translation rule whose target code equals either of two reserved markers with one
 * message coded 006; unlike the source check, #IGNORE passes as a target.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.message.Message;
import com.misalia.basis.meta.AbstractAnnotation;

class TargetCodeValidator extends AbstractAnnotation {
	public Message[] validate(Object subject, Object arg) {
		final TranslationRule rule = (TranslationRule) subject;
		String target = rule.getTargetCode();
		if( target.equals("#EMPTY") || target.equals("#TR_ERR") )
			return new Message[] {
					ErrorCodes.LOGGER.create("006", new Object[] { target }) };
		return ErrorCodes.EMPTY_ITEMS;
	}
}
