package com.misalia.basis.util.importer;

import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;

/**
 * A TRUE/FALSE column that acts on the whole record once its columns are handled; an empty field
 * counts as FALSE, any other text than TRUE or FALSE is reported and counts as FALSE.
 */
public abstract class RecordHandler<T> implements ColumnHandler<T> {

	private final String tag;

	protected final MessageSink messageSink;

	private boolean value;

	protected RecordHandler(String tag, MessageSink messages) {
		this.tag = tag;
		this.messageSink = messages;
	}

	@Override
	public final void handleField(T target, String field) {
		this.value = false;
		if (field == null || "FALSE".equalsIgnoreCase(field.trim())) {
			return;
		}
		if ("TRUE".equalsIgnoreCase(field.trim())) {
			this.value = true;
			return;
		}
		this.messageSink.show(TagImporter.MESSAGES.getMessage("004", new Object[] { this.tag, field }));
	}

	@Override
	public final void endRecord(T target) {
		onRecordEnd(target, this.value);
	}

	/**
	 * @param result the value of this column in the record
	 */
	public abstract void onRecordEnd(T target, boolean result);
}
