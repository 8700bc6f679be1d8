/*
 * Pins how Money parses text, rounds, adds, compares and handles values that are text instead of
 * numbers.
 */
package com.misalia.basis.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MoneyTest {

    @Test
    void parsesGroupedAndBracketedNumbers() {
        // Units are ten-thousandths, and the grouping comma is ignored: 1,234.5 becomes 1234.5 ×
        // 10000 = 12,345,000. Parentheses mean a negative value, so (2.5) becomes −25,000.
        assertEquals(12_345_000L, Money.parse("1,234.5").getUnits());
        assertEquals(-25_000L, Money.parse("(2.5)").getUnits());
    }

    @Test
    void roundsHalfAwayFromZero() {
        // The dropped digits of 1.2349 are below half, so it rounds down to 1.23. An exact half
        // rounds away from zero: 1.235 becomes 1.24 and −1.235 becomes −1.24.
        assertEquals(Money.parse("1.23"), Money.round(Money.parse("1.2349"), 2, Rounding.ROUND_HALF_UP));
        assertEquals(Money.parse("1.24"), Money.round(Money.parse("1.235"), 2, Rounding.ROUND_HALF_UP));
        assertEquals(Money.parse("-1.24"), Money.round(Money.parse("-1.235"), 2, Rounding.ROUND_HALF_UP));
    }

    @Test
    void textValuesWinInArithmeticAndFailValidation() {
        // Adding a number to a text value gives back the text value itself. validate returns a
        // message for text and null for a number.
        Money error = Money.ofText("#N/A");
        assertEquals(error, Money.add(Money.ONE, error));
        assertNotNull(error.validate());
        assertNull(Money.ONE.validate());
    }

    @Test
    void addsUnits() {
        assertEquals(Money.parse("3.75"), Money.add(Money.parse("1.5"), Money.parse("2.25")));
        assertTrue(Money.parse("2").compareTo(Money.ONE) > 0);
    }
}
