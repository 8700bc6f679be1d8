package com.misalia.app.common.localledger;

import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.value.Sign;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.LocalizedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Cell value of a {@link DerivedLedgerLine}, cached as a raw long with four decimals.
 */
final class LedgerCellValue
		extends ReadResult {
	private static final Class CLASS_REF = LedgerCellValue.class;
	private static final LocalizedName logger = new LocalizedName(CLASS_REF);

	/**
	 * Raw value with four implied decimals; cachedValue holds the same number as an Decimal, e.g.
	 * 12345 stands for 1.2345.
	 */
	private long cachedLong;
	private Decimal cachedValue;

	// Static helpers.........................................................
	static boolean isZeroValue(DerivedLedgerLine line, PeriodRange range) {
		return line.getValue(range) == 0;
	}

	static long[] valuesAt(DerivedLedgerLine line, int[] indices, PeriodIndexTable table) {
		long[] ret = new long[indices.length];
		line.valueStore.updateNonNumericValues(line, indices, ret, table);
		return ret;
	}
	// .......................................................................

	// Cache methods
	// ================
	private long getCachedLong() {
		// Both cache getters call ensureFresh before reading the cached fields.
		ensureFresh();
		return cachedLong;
	}


	private Decimal getCachedValue() {
		ensureFresh();
		return cachedValue;
	}
	// ================

	LedgerCellValue(DerivedLedgerLine line, Label label, int index, PeriodRange range) {
		super(line, label, index, range);
		cachedLong = 0;
		cachedValue = Decimal.ZERO;
	}

	// Cached raw value passed through the converter, four decimals
	private Decimal computeValue() {
		ensureFresh();
		// The converter works on the raw long; the result is read with four decimals.
		return Decimal.of(getConverter().apply(cachedLong), 4);
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	// Raw form
	// ====================
	@Override
	public boolean isValidText(String text) {
		// Null text is accepted; any other text must parse to a numeric Decimal.
		if (text == null)
			return true; // nullable
		return Decimal.parse(text).isNumeric();
	}

	@Override
	public String getText() {
		return Charsets.asString(getDisplayValue());
	}

	@Override
	public boolean setText(String text) {
		return setValue(getConverter().apply(Decimal.parse(text)));
	}

	@Override
	public void clear() {
		setValue(Decimal.ZERO);
	}

	// Simplified value form
	// ====================
	@Override
	public boolean setValue(Decimal input) {
		if (isWritable()) {
			if (logger.isEnabled())
				logger.log("Cell signedValue edited.", ledger, getKey(), getCachedValue(), input);
			// The context receives the change, not the new value: cached 15000 and input unscaled
			// 17500 send 2500. A null input counts as 0.
			long l0 = getCachedLong();
			long l = (input == null ? 0 : input.unscaledValue()) - l0;
			// An unchanged value writes nothing and returns false.
			if (l == 0)
				return false;
			context.setValue(index, key, l);
			return true;
		} else
			throw new IllegalStateException("Cell [" + ledger + ": " + getKey() + "] not permitted to"
					+ " write. Access constraint is '" + getAccess() + "'.");
	}

	@Override
	public Decimal getValue() {
		// Without a value the result is UNDEFINED rather than zero.
		if (!hasValue()) return Decimal.UNDEFINED;
		return getCachedValue();
	}

	@Override
	public String formatValue(DocumentContext2 context, BigDecimal factorNumber, int scalePos,
			RoundingMode rm, boolean abs, Locale locale) {
		Decimal currentValue = getValue();
		if (currentValue.isNumeric()) {
			BigDecimal signedValue = DocumentContext2.signOf(context, getConverter())
					.apply(currentValue).toBigDecimal();

			// Divides by the factor at scalePos decimals, e.g. 1234.5 / 1000 at 2 decimals with
			// HALF_UP gives 1.23.
			return signedValue.divide(factorNumber, scalePos, rm)
					.toString();
		}
		return currentValue.toString();
	}

	@Override
	public boolean parseValue(boolean editable, String text, DocumentContext2 context,
			BigDecimal factorNumber, int scalePos, RoundingMode rm, boolean ignoreSign, Locale locale) {
		if (!editable)
			return false;
		try {
			text = text.replace(',', '.'); // Accept a comma as decimal separator

			// Rounds to scalePos first, then multiplies and fixes four decimals: "1.234" at 2
			// decimals HALF_UP with factor 1000 gives 1230.0000.
			BigDecimal num = new BigDecimal(text)
					.setScale(scalePos, rm)
					.multiply(factorNumber)
					.setScale(4, RoundingMode.HALF_UP);

			Sign sign = DocumentContext2.signOf(context, getConverter());
			Decimal newValue = Decimal.parse(num.toString());
			if (newValue.isNumeric()) {
				// editable only gates this method; setValue still throws when the cell is not
				// writable.
				setValue(sign.apply(newValue));
				return true;
			}
		} catch (NumberFormatException ec) { }
		return false;
	}

	@Override
	public Decimal getDisplayValue() {
		if (!hasValue()) return Decimal.UNDEFINED;
		return computeValue();
	}

	// General methods
	// ===============

	// Check not blank
	@Override
	public boolean isEmpty() {
		// Empty when no value exists or the cached amount is not numeric.
		return !hasValue() || !getCachedValue().isNumeric();
	}

	@Override
	void refresh() {
		// The Decimal is rebuilt only when the raw value changed; the cache starts at 0, so a
		// context value of 0 keeps Decimal.ZERO.
		long l = context.getValue(key);
		if (cachedLong ==
				l) // Does nothing if already in cache
			return;
		cachedLong = l;
		cachedValue = Decimal.of(l, 4);
	}
}
