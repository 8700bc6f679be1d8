/*
 * Checks the instance's label through Label.errorsOf and ignores the value argument; null means no
 * errors.
 */
package com.misalia.basis.label;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.BaseRule;

class LabelValidator extends BaseRule {

	@Override
	public Message[] validate(Object instance, Object value) {
		return Label.errorsOf(((Labeled) instance).label());
	}
}
