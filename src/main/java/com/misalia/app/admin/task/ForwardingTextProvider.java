/*
 * Holds no state except the wrapped message, and each of its eight methods calls the same method
 * on the delegate with the same arguments. A subclass can change one answer, such as the text for
 * a locale, without reimplementing the rest of Message.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.message.NamedParam;
import com.misalia.basis.message.ErrorCategory;
import com.misalia.basis.message.Severity;
import com.misalia.basis.message.Message;

import java.util.Locale;

/**
 * Passes every call to the delegate unchanged. Overriding one method changes that aspect alone,
 * while the rest still comes from the delegate.
 */
public class ForwardingTextProvider implements Message {

	/**
	 * Private and set only once in the constructor, so subclasses reach the wrapped message only
	 * through these forwarding methods.
	 */
	private final Message delegate;
	
	public ForwardingTextProvider(Message delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public String getCode() {
		return delegate.getCode();
	}

	@Override
	public String getBundleName() {
		return delegate.getBundleName();
	}

	@Override
	public ErrorCategory getCategory() {
		return delegate.getCategory();
	}

	@Override
	public Severity getSeverity() {
		return delegate.getSeverity();
	}

	@Override
	public NamedParam[] getParams() {
		return delegate.getParams();
	}

	@Override
	public String getText(Locale locale) {
		return delegate.getText(locale);
	}

	@Override
	public String getParamText(String key, Locale locale) {
		return delegate.getParamText(key, locale);
	}

	@Override
	public String getEncodedText(Locale locale) {
		return delegate.getEncodedText(locale);
	}

}
