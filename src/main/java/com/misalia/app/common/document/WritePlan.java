package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Dimension;

import java.io.Writer;
import java.util.Locale;

/**
 * What a {@link DocumentWriter} writes: a document's data for one dimension, in a format and with
 * options.
 */
public class WritePlan {
	private final Document document;

	private final Format format;

	private final Dimension dimension;

	private final Options options;

	private final int version;

	private Locale locale;

	public WritePlan(final Document document, final Format format, final Dimension dimension, final Options options, final int version) {
		super();
		this.document = document;
		this.format = format;
		this.dimension = dimension;
		this.options = options;
		this.version = version;
	}

	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	public Options getOptions() {
		return options;
	}

	void write(final Writer writer) {
		format.write(document, dimension, options, version, locale, writer);
	}

	/**
	 * A format that documents are written in.
	 */
	public interface Format {
		void write(Document document, Dimension dimension, Options options, int version, Locale locale, Writer writer);
	}

	/**
	 * The options that a document is written with.
	 */
	public interface Options {
		/**
		 * Fills each option left unset with its default.
		 */
		void applyDefaults();
	}
}
