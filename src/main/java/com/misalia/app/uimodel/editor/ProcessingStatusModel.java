package com.misalia.app.uimodel.editor;

import com.misalia.app.common.list.ReadOnlyValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.tasks.TaskMessage;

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

	public ProcessingStatusModel(PropertyOwner handler, BundleLoader bundleLoader) {
		super(handler);
		this.bundleLoader = bundleLoader;
	}

	/** Over the captions of the localizer's locale context. */
	public ProcessingStatusModel(PropertyOwner handler, com.misalia.basis.locale.caption.Localizer localizer) {
		this(handler, localizer.getLocaleContext());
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
	public void append(OperationResult result) {
		synchronized (messages) {
			if (messages.length() > 0) {
				messages.append(System.lineSeparator());
			}
			messages.append(result.getMessage(bundleLoader.getLocale()));
		}
		fireChanged();
	}

	/** Adds a task's message as a line, as {@link #append(OperationResult)} does a result's. */
	public void show(TaskMessage message) {
		synchronized (messages) {
			if (messages.length() > 0) {
				messages.append(System.lineSeparator());
			}
			messages.append(message.getText(bundleLoader.getLocale()));
		}
		fireChanged();
	}

	/** Tells the bound views that the dialog's state changed. */
	public void fireStateChanged() {
		fireChanged();
	}
}
