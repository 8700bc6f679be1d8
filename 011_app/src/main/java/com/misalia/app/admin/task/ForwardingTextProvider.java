package com.misalia.app.admin.task;

import com.misalia.basis.message.Argument;
import com.misalia.basis.message.Category;
import com.misalia.basis.message.Severity;
import com.misalia.basis.label.TextProvider;

import java.util.Locale;

/**
 * Passes every call to the delegate unchanged. Overriding one method changes that aspect alone,
 * while the rest still comes from the delegate.
 */
public class ForwardingTextProvider implements TextProvider {

	private final TextProvider delegate;
	
	public ForwardingTextProvider(TextProvider delegate) {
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
	public Category getCategory() {
		return delegate.getCategory();
	}

	@Override
	public Severity getSeverity() {
		return delegate.getSeverity();
	}

	@Override
	public Argument[] getArguments() {
		return delegate.getArguments();
	}

	@Override
	public String getText(Locale locale) {
		return delegate.getText(locale);
	}

	@Override
	public String format(String key, Locale locale) {
		return delegate.format(key, locale);
	}

	@Override
	public String getShortText(Locale locale) {
		return delegate.getShortText(locale);
	}

}
