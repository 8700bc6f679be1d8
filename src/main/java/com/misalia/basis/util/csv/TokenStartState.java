/*
 * Decides how a field begins. Line ends and the delimiter lead to their own states, space
 * characters are skipped, and the quote char opens a quoted field. Any other char is unread so
 * that tokenState reads it as the first char of the field.
 */
package com.misalia.basis.util.csv;

class TokenStartState extends CsvState {
	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == CsvPrinter.carriageReturn ) {
			return CsvPrinter.unquotedEndState;
		} else if( machine.current == CsvPrinter.lineFeed ) {
			return CsvPrinter.quotedEndState;
		} else if( machine.current == machine.delimiter ) {
			return CsvPrinter.delimiterState;
		} else if( Character.isSpaceChar(machine.current) ) {
			return CsvPrinter.tokenStartState;
		} else if( machine.current == machine.quoteChar ) {
			return CsvPrinter.quotedStartState;
		} else {
			machine.unread();
			return CsvPrinter.tokenState;
		}
	}
}
