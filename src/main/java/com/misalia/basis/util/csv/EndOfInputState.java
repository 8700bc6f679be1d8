package com.misalia.basis.util.csv;

/**
 * A quote inside a quoted token: a second quote stands for one quote in the text, anything else
 * closes the quoted text.
 */
class EndOfInputState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == machine.quoteChar ) {
			machine.buffer.append(machine.current);
			return CsvPrinter.quotedStartState;
		} else if( machine.current == machine.delimiter ) {
			machine.flushField(false);
			return CsvPrinter.tokenStartState;
		} else if( machine.current == CsvPrinter.carriageReturn ) {
			machine.flushField(false);
			return CsvPrinter.unquotedEndState;
		} else if( machine.current == CsvPrinter.lineFeed ) {
			machine.flushField(false);
			return CsvPrinter.quotedEndState;
		} else {
			// text after the closing quote continues the token unquoted
			machine.unread();
			return CsvPrinter.tokenState;
		}
	}

	@Override
	void finish(CsvPrinter machine) {
		machine.flushField(false);
		machine.recordEnded();
		super.finish(machine);
	}
}
