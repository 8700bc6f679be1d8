/*
 * Base class for parser states: next handles machine.current and returns the next state, and
 * finish by default reports a field end.
 */
package com.misalia.basis.util.csv;

abstract class CsvState {

	abstract CsvState next(CsvPrinter machine);

	void finish(CsvPrinter machine) {
		machine.fieldEnded();
	}
}
