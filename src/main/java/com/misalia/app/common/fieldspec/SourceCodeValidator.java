/*
 * Rejects a translation rule whose source code equals one of three reserved markers, returning one
 * message coded 005 that carries the code; any other code yields ErrorCodes.EMPTY_ITEMS.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.message.Message;
import com.misalia.basis.meta.AbstractAnnotation;

class SourceCodeValidator extends AbstractAnnotation {
	@Override
	public Message[] validate(Object subject, Object arg) {
		final TranslationRule rule = (TranslationRule) subject;

		String sourceCode = rule.getSourceCode();
		// equals is called on the source code, so the rule must have a non-null one.
		if( sourceCode.equals("#EMPTY") || sourceCode.equals("#IGNORE")
			|| sourceCode.equals("#TR_ERR") )
			return new Message[] {
					ErrorCodes.LOGGER.create("005", //$NON-NLS-1$
							new Object[] { rule.getSourceCode() }) };

		return ErrorCodes.EMPTY_ITEMS;
	}
}
