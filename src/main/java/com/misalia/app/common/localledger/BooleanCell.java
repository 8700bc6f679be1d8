/*
 * A ledger cell holding a yes/no answer as a long code in the line's raw value for its period
 * range, offered as a two-item choice list. Text, choices and the numeric value are all read
 * through getStoredValue, which calls ensureLoaded before returning storedValue. refresh copies
 * the raw value into that field. Writes go through setText, which stores a new code only when it
 * differs from the loaded one.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.number.Decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class BooleanCell extends ReadResult {

	/**
	 * Unset means no raw value, a value that is not a Long, or the code 0.
	 */
	static boolean isUnset(DerivedLedgerLine ll, PeriodRange range) {
		Object value = ll.getRawValue(range);
		if (value == null) {
			return true;
		}
		if (!(value instanceof Long)) {
			return true;
		}
		long lvalue = ((Long)value);
		return (lvalue == 0);
	}

	private static final String TRUE_TEXT = "TRUE";
	private static final String FALSE_TEXT = "FALSE";
	/**
	 * The choice labels are the same strings getText returns, so setChoice can pass a label
	 * straight to setText.
	 */
	private static final Item yesChoice = new LabelEntry(null, Label.of(TRUE_TEXT),
			LocalizedString.of(new String[][] {
					{ "en", "Yes" },
					{ "ja", "はい" }
			}));
	private static final Item noChoice = new LabelEntry(null, Label.of(FALSE_TEXT),
			LocalizedString.of(new String[][] {
					{ "en", "No" },
					{ "ja", "いいえ" }
			}));
	private static final List<Item> choices;
	static {
		List<Item> items = new ArrayList<Item>();
		items.add(yesChoice);
		items.add(noChoice);
		choices = Collections.unmodifiableList(items);
	}
	/**
	 * Code 0 means no answer; the code named FALSE_VALUE is what a parsed true stores and reads
	 * back as TRUE text, the yes choice and 1, while TRUE_VALUE is what a parsed false stores.
	 */
	public final static long NO_VALUE = 0;
	private final static long TRUE_VALUE = 1;
	private final static long FALSE_VALUE = 2;

	/**
	 * Cached code of the raw value, set by refresh; a missing raw value is held as 0.
	 */
	private long storedValue;


	BooleanCell(DerivedLedgerLine ll, Label column,
			int summary,
			PeriodRange range) {

		super(ll, column, summary, range);
	}

	@Override
	public boolean hasChoices() {
		return true;
	}

	@Override
	public boolean isValidText(String text) {
		// Null and blank text are accepted as no answer; other text passes only if it is TRUE or
		// FALSE, ignoring case and surrounding spaces.
		if (text == null) {
			return true;
		}
		String clean = text.trim().toUpperCase();
		if (clean.length() == 0) {
			return true;
		}
		return (clean.equals(TRUE_TEXT) || clean.equals(FALSE_TEXT));
	}

	@Override
	public String formatValue(DocumentContext2 context, BigDecimal fractionalPart, int unusedRule, RoundingMode mode, boolean valueOnly, Locale lang) {

		return formatChoice(valueOnly, lang);
	}

	@Override
	public boolean parseValue(boolean valueOnly, String text, DocumentContext2 context, BigDecimal fractionalPart, int unusedRule, RoundingMode mode, boolean fullScale, Locale lang) {

		return parseChoice(text, fullScale, lang);
	}

	@Override
	public final String getText() {
		// An unreadable cell shows the not-available text instead of a code.
		if (!isReadable()) {
			return Decimal.NOT_AVAILABLE.toString();
		}
		long w = getStoredValue();
		if (w == NO_VALUE) {
			return null;
		} else if (w == FALSE_VALUE) {
			return TRUE_TEXT;
		} else {
			return FALSE_TEXT;
		}
	}

	private long parseBoolean(final String text) {

		// Blank text gives NO_VALUE; e.g. " True " trims to true and stores FALSE_VALUE (2), while
		// any text Boolean.parseBoolean does not read as true, such as "yes", stores TRUE_VALUE
		// (1).
		if (Charsets.isBlank(text)) {
			return NO_VALUE;
		} else {
			boolean bvalue = Boolean.parseBoolean(text.trim());
			return bvalue ? FALSE_VALUE : TRUE_VALUE;
		}
	}

	@Override
	public final boolean setText(String text) {

		if (isWritable()) {
			long value = parseBoolean(text);
			// An unchanged code returns false without writing; a cell that is not writable throws
			// IllegalStateException instead.
			if (value == getStoredValue()) {
				return false;
			} else {
				line.setRawValue(periods, value);
				return true;
			}
		} else {
			throw new IllegalStateException("Cell not permitted to write. Access constraint is '" + getAccessConstraint() + "'.");
		}
	}

	@Override
	public final boolean setUnsignedValue(Decimal input) {

		throw new UnsupportedOperationException("BoolCell.setUnsignedValue");
	}

	@Override
	public final Decimal getUnsignedValue() {

		if (!isReadable()) {
			return Decimal.NOT_AVAILABLE;
		} else {
			// Only the code stored for true gives 1; no answer and false both give 0.
			long w = getStoredValue();
			if (w == FALSE_VALUE) {
				return Decimal.valueOf(1L);
			} else {
				return Decimal.ZERO;
			}
		}
	}

	@Override
	public Decimal getValue() {

		return getUnsignedValue();
	}

	@Override
	final void refresh() {

		// A missing raw value becomes 0, the NO_VALUE code.
		Long stored = (Long)line.getRawValue(periods);
		storedValue = (stored == null) ? 0 : stored;
	}

	@Override
	public List<Item> choices() {

		return choices;
	}

	@Override
	public Item selectedChoice() {

		long w = getStoredValue();
		if (w == NO_VALUE) {
			return null;
		} else if (w == FALSE_VALUE) {
			return yesChoice;
		} else {
			return noChoice;
		}
	}

	@Override
	public void setChoice(Item selected) {

		// Example: the yes choice has label TRUE, which parses as true, so setText stores the code
		// that reads back as yes.
		String newValue = Charsets.stringOf(Label.labelOf(selected));
		setText(newValue);
	}

	private long getStoredValue() {

		ensureLoaded();
		return storedValue;
	}
}
