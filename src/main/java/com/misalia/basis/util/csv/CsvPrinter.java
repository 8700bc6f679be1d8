/*
 * A CSV state machine driven one character at a time. Each accepted char goes to the current
 * CsvState, which returns the next state and reports field and record ends to the handler. A state
 * may unread the char so that the next state sees it again. Callers must call reset before feeding
 * characters and call finish at the end.
 */
package com.misalia.basis.util.csv;

import com.misalia.basis.util.codec.Escaper;
import com.misalia.basis.util.codec.TextUtils;

public final class CsvPrinter {
	public static final char comma = ',';
	public static final char tab = '\t';

	/**
	 * Escaper that doubles each quote character and hands every char to TextUtils.ESCAPER.
	 */
	public static Escaper defaultWriter = withQuoteEscaping(TextUtils.ESCAPER);
	public static final Escaper withQuoteEscaping(Escaper writer) {
		return new QuoteEscaper(writer);
	}
	static final char quote = '"';
	static final char carriageReturn = '\r';
	static final char lineFeed = '\n';

	// The initial state, set on reset.
	static final CsvState startRecordState = new StartRecordState();
	static final CsvState delimiterState = new DelimiterState();
	static final CsvState tokenState = new TokenState();
	static final CsvState quotedStartState = new QuotedStartState();
	static final CsvState endOfInputState = new EndOfInputState();
	static final CsvState tokenStartState = new TokenStartState();
	static final CsvState unquotedEndState = new UnquotedEndState();
	static final CsvState quotedEndState = new QuotedEndState();
	static final CsvState lineEndState = new EndOfRecordState();
	/**
	 * Both names refer to the same EndOfRecordState instance.
	 */
	static final CsvState lineFeedEndState = lineEndState;

	protected final CsvHandler handler;
	protected final char delimiter;
	final char quoteChar;
	/**
	 * Collects the characters of the current field until flushField passes them to the handler.
	 */
	final StringBuilder buffer = new StringBuilder();
	private boolean pushedBack;
	private CsvState state;
	char current;

	public CsvPrinter(CsvHandler handler) {
		this(handler, comma);
	}

	public CsvPrinter(final CsvHandler handler, char delimiter) {
		this(handler, delimiter, quote);
	}

	protected CsvPrinter(final CsvHandler handler, char delimiter, char quoteChar) {
		this.quoteChar = quoteChar;
		this.handler = handler;
		this.delimiter = delimiter;
	}

	/**
	 * Must run before the first accept, because state is null until it is set here.
	 */
	public final void reset() {
		pushedBack = false;
		this.buffer.setLength(0);
		handler.startRecord();
		state = startRecordState;
	}

	public final void accept(char ch) {
		this.current = ch;
		state = state.next(this);
		// An unread character is fed again to the new state.
		while (pushedBack) {
			pushedBack = false;
			state = state.next(this);
		}
	}

	public final void writeAll(CharSequence text) {
		for(int i = 0, limit = text.length(); i < limit; ++i) {
			accept(text.charAt(i));
		}
	}

	public final void finish() {
		state.finish(this);
	}

	final void unread() {
		if( pushedBack ) {
			throw new IllegalStateException("Already unread!");
		}
		pushedBack = true;
	}

	/**
	 * With htmlEscaping true, leading and trailing whitespace is trimmed before the field reaches
	 * the handler; the buffer is then cleared so the next field starts empty.
	 */
	void flushField(boolean htmlEscaping) {
		String field = buffer.toString();
		if (htmlEscaping) {
			field = field.trim();
		}
		this.addField(field);
		this.buffer.setLength(0);
	}

	final void fieldEnded() {
		handler.endField();
	}

	final void recordEnded() {
		handler.endRecord();
	}

	private void addField(String field) {
		handler.addField(field);
	}
}
