package com.misalia.basis.util.csv;

/**
 * A delimiter where a token should start: the field before it is empty.
 */
class DelimiterState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		machine.flushField(false);
		machine.unread();
		return CsvPrinter.tokenStartState;
	}

	@Override
	void finish(CsvPrinter machine) {
		// the empty field before the delimiter and the empty one after it
		machine.flushField(false);
		machine.flushField(false);
		machine.recordEnded();
		super.finish(machine);
	}
}
