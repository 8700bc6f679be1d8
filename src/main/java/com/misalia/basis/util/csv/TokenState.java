package com.misalia.basis.util.csv;

/**
 * Inside an unquoted token, which ends at a delimiter or a line end; spaces around it are trimmed.
 */
class TokenState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == machine.delimiter ) {
			machine.flushField(true);
			return CsvPrinter.tokenStartState;
		} else if( machine.current == CsvPrinter.carriageReturn ) {
			machine.flushField(true);
			return CsvPrinter.unquotedEndState;
		} else if( machine.current == CsvPrinter.lineFeed ) {
			machine.flushField(true);
			return CsvPrinter.quotedEndState;
		} else {
			machine.buffer.append(machine.current);
			return CsvPrinter.tokenState;
		}
	}

	@Override
	void finish(CsvPrinter machine) {
		machine.flushField(true);
		machine.recordEnded();
		super.finish(machine);
	}
}
