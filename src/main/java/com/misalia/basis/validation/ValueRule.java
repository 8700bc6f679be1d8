/*
 * Reads one member value from the target and asks the ValueChecker passed as params whether it
 * fits the declared value type. A failure yields a single message "004" built from the three
 * stored names.
 */
package com.misalia.basis.validation;

import java.io.Serializable;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.reflect.Accessor;

/**
 * <p> Checks a member value of the target against its declared value type. </p>
 */
final class ValueRule extends BaseRule {

	private final Accessor store;
	private final Class valueType;
	private final LocalizedStrings nameEntity;
	private final LocalizedStrings valueEntity;
	private final LocalizedStrings typeEntity;

	ValueRule(Accessor store, Class type, LocalizedStrings memberName, LocalizedStrings entityName, LocalizedStrings versionNumber) {
		super();
		this.store = store;
		valueType = type;
		nameEntity = memberName;
		valueEntity = entityName;
		typeEntity = versionNumber;
	}

	@Override
	public Message[] validate(Object target, Object params) {
		// A null value passes without consulting the checker. A non-null value must be
		// Serializable, or the cast throws ClassCastException.
		Serializable value = (Serializable) store.get(target);
		if (null == value) {
			return null;
		}
		// When the value is non-null, params must be a non-null ValueChecker, or this cast or the
		// next call fails.
		ValueChecker checker = (ValueChecker) params;
		if (checker.isValid(valueType, value)) {
			return null;
		}
		return new Message[] { MessageSource.INSTANCE.createMessage("004", new Object[] { nameEntity, valueEntity, typeEntity }) };
	}

}
