package com.misalia.app.common.document;

import java.io.Writer;

/**
 * Writes a document as its {@link WritePlan} says.
 */
public class DocumentWriter {
	private final WritePlan plan;

	public DocumentWriter(final WritePlan plan) {
		super();
		this.plan = plan;
	}

	public void write(final Writer writer) {
		plan.write(writer);
	}
}
