package com.misalia.app.model.data.ledger;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentCalculator;
import com.misalia.app.common.document.LedgerDocumentFactory;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.structure.DimensionSet;

/**
 * The document of a ledger set creation: the form laid out for the participant's members over the
 * ledger set, which covers its lines; its calculator writes the form's results into the set once the
 * set is populated.
 */
public final class LedgerDocument {

    private final Calculator calculator;

    public LedgerDocument(final LedgerDocumentFactory documents, final LocalLedgerSet ledgerSet,
            final DimensionSet dimensions, final ResponsibilityKeys members, final Expression expression) {
        this.calculator = new Calculator(documents.layOut(ledgerSet, members, expression), ledgerSet);
    }

    public Calculator getCalculator() {
        return calculator;
    }

    /**
     * Calculates the document over its populated ledger set.
     */
    public static final class Calculator {

        private final DocumentCalculator calculator;
        private final LocalLedgerSet ledgerSet;
        private boolean finished;

        Calculator(final DocumentCalculator calculator, final LocalLedgerSet ledgerSet) {
            this.calculator = calculator;
            this.ledgerSet = ledgerSet;
        }

        public void calculate() {
            calculator.calculate(ledgerSet);
            finished = true;
        }

        /**
         * @return whether the document has been calculated
         */
        public boolean isFinished() {
            return finished;
        }
    }
}
