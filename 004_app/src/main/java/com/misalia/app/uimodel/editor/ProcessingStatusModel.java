package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.ReadOnlyValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;

/**
 * The model of the processing-status dialog: the messages of the results that a run reports, one
 * line each in the client's locale, under the model that runs it.
 */
public class ProcessingStatusModel extends PropertyOwner {

	private final BundleLoader bundleLoader;

	private final StringBuilder messages = new StringBuilder();

	private final ValueHolder<String> messageText = new ReadOnlyValue<String>() {
		@Override
		public String getValue() {
			synchronized (messages) {
				return messages.toString();
			}
		}
	};

	public ProcessingStatusModel(final PropertyOwner handler, final BundleLoader bundleLoader) {
		super(handler);
		this.bundleLoader = bundleLoader;
	}

	public BundleLoader getBundleLoader() {
		return bundleLoader;
	}

	/** The messages so far, as the dialog's text area shows them. */
	public ValueHolder<String> getMessageText() {
		return messageText;
	}

	public ValueHolder<String> getTextModel() {
		return messageText;
	}

	/** Adds the result's message as a line and tells the bound views. */
	public void append(final OperationResult result) {
		synchronized (messages) {
			if (messages.length() > 0) {
				messages.append(System.lineSeparator());
			}
			messages.append(result.getMessage(bundleLoader.getLocale()));
		}
		fireChanged();
	}
}
