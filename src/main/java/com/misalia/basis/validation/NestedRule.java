/*
 * Validates a target by reading a NestedValidator from it through the accessor and returning that
 * validator's own messages.
 */
package com.misalia.basis.validation;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.reflect.Accessor;

/**
 * <p> Delegates validation to the nested validator read from the target. </p>
 */
final class NestedRule extends BaseRule {
	
	private final LocalizedStrings ruleEntity;
	private final LocalizedStrings entityValue;
	private final Accessor store;

	NestedRule(Accessor store, LocalizedStrings entityName, LocalizedStrings versionNumber) {
		super();
		this.store = store;
		ruleEntity = entityName;
		entityValue = versionNumber;
	}


	@Override
	public Message[] validate(Object target, Object params) {
		// Returns null when the target holds no validator, which RuleCollector counts as success
		// just like an empty array.
		NestedValidator validator = (NestedValidator) store.get(target);
		if (null == validator) {
			return null;
		}
		return  validator.validate();
	}

}
