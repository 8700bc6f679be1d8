/*
 * Creates a MatchingTupleCollector whose baseline ledger is the given value source.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.functional.ValueSource;

public class MatchingTupleCollectorFactory {
	MatchingTupleCollector createCollector(final ValueSource sources) {
		return new MatchingTupleCollector(sources);
	}
}
