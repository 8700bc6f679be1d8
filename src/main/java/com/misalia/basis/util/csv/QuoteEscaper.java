/*
 * Escaper decorator that writes each double quote twice, so a"b becomes a""b, and hands every char
 * to the wrapped escaper.
 */
package com.misalia.basis.util.csv;

import java.io.IOException;

import com.misalia.basis.util.codec.AbstractEscaper;
import com.misalia.basis.util.codec.Escaper;

class QuoteEscaper extends AbstractEscaper {
	final Escaper writer;

	QuoteEscaper(final Escaper writer) {
		this.writer = writer;
	}

	@Override
	public void escape(Appendable out, char c) throws IOException {
		if (c == CsvPrinter.quote) {
			this.writer.escape(out, CsvPrinter.quote);
			this.writer.escape(out, CsvPrinter.quote);
		} else {
			this.writer.escape(out, c);
		}
	}
}
