package com.misalia.basis.util.csv;

/**
 * Inside a quoted token: delimiters and line ends are part of the text.
 */
class QuotedStartState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == machine.quoteChar ) {
			return CsvPrinter.endOfInputState;
		}
		machine.buffer.append(machine.current);
		return CsvPrinter.quotedStartState;
	}

	@Override
	void finish(CsvPrinter machine) {
		// an unclosed quote keeps the text read so far
		machine.flushField(false);
		machine.recordEnded();
		super.finish(machine);
	}
}
