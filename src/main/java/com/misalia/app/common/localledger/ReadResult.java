package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.display.DisplayMode;
import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.value.Sign;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.number.Decimal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * One cell of a {@link DerivedLedgerLine}: the value of the line at one period index. The
 * subclasses (numeric, text, enum and boolean cells, made by the {@link CellType}s) load the raw
 * value lazily; access follows the line's cell status at that index.
 */
abstract class ReadResult implements LedgerView {

	/** The line that holds the value. */
	final DerivedLedgerLine line;
	/** The same line, as the numeric cell reads it. */
	final DerivedLedgerLine context;
	/** The ledger of the line. */
	final LocalLedgerInstance ledger;
	/** Column label of the cell. */
	final Label column;
	/** Period index of the cell. */
	final int index;
	/** Period range at that index; periods and key are the same range. */
	final PeriodRange range;
	final PeriodRange periods;
	final PeriodRange key;
	final PeriodRange period;

	private Sign sign;

	ReadResult(DerivedLedgerLine line, Label column, int index, PeriodRange range) {
		this.line = line;
		this.context = line;
		this.ledger = line.ledger;
		this.column = column;
		this.index = index;
		this.range = range;
		this.periods = range;
		this.key = range;
		this.period = range;
	}

	/** Loads the raw value of the line into the cell's cache. */
	abstract void refresh();

	final void ensureLoaded() {
		// Reloads on each read, so a cell sees values that other cells wrote into the line.
		refresh();
	}

	final void ensureFresh() {
		ensureLoaded();
	}

	/**
	 * A readable line of numbers (a standard column, which calculates no other kind of value)
	 * always holds one, zero until one is written.
	 */
	final boolean hasValue() {
		return isReadable() && (line.valueStore instanceof com.misalia.app.common.calc.StandardColumn
				|| line.getRawValue(range) != null);
	}

	public Label getKey() {
		return column;
	}

	final PeriodRange getRange() {
		return range;
	}

	public ProtectionLevel getAccessConstraint() {
		return line.getCellStatus(index, range);
	}

	public final ProtectionLevel getAccessMode() {
		return getAccessConstraint();
	}

	public final ProtectionLevel getAccess() {
		return getAccessConstraint();
	}

	public boolean isReadable() {
		return getAccessConstraint().isReadable();
	}

	public boolean isWritable() {
		return getAccessConstraint().isWritable();
	}

	public boolean isLocked() {
		return !isWritable();
	}

	public boolean isNumeric() {
		return true;
	}

	public boolean isEnum() {
		return false;
	}

	public boolean hasChoices() {
		return isEnum();
	}

	public boolean isEmpty() {
		return !hasValue();
	}

	/** Sign of the cell from its account and change members; values are shown with it. */
	final Sign getConverter() {
		if (sign == null) {
			sign = new SignResolver(line.context.metadata).signOf(line.getLineTag());
		}
		return sign;
	}

	/** Each cell overrides one of getText and getLabelText; the enum cell shows its member's label. */
	public String getLabelText() {
		return getText();
	}

	public String getText() {
		return getLabelText();
	}

	public abstract boolean setText(String text);

	public boolean isValidText(String text) {
		return true;
	}

	public void clear() {
		setText(null);
	}

	/** Each cell overrides getUnsignedValue or getValue, and setUnsignedValue or setValue. */
	public Decimal getUnsignedValue() {
		return (Decimal) getValue();
	}

	public boolean setUnsignedValue(Decimal value) {
		return setValue(value);
	}

	public Decimal getSignedValue() {
		return getConverter().apply(getUnsignedValue());
	}

	public Object getValue() {
		return getUnsignedValue();
	}

	public boolean setValue(Decimal value) {
		return setUnsignedValue(value);
	}

	/** A cell is present when its value may be read. */
	final boolean isPresent() {
		return isReadable();
	}

	/** The selected choice's name in the language, or its label when it has no name there. */
	final String formatChoice(boolean labelOnly, Locale locale) {
		Item selected = selectedChoice();
		if (selected == null) {
			return null;
		}
		String name = labelOnly ? null : LocalizedString.textOf(selected.getLocalized(), locale);
		return name == null ? selected.label().toString() : name;
	}

	/** Chooses the choice whose label or name in the language is the text; blank text clears. */
	final boolean parseChoice(String text, boolean labelOnly, Locale locale) {
		if (text == null || text.trim().isEmpty()) {
			return setText(null);
		}
		String clean = text.trim();
		for (Item item : choices()) {
			if (clean.equalsIgnoreCase(item.label().toString())
					|| (!labelOnly && clean.equals(LocalizedString.textOf(item.getLocalized(), locale)))) {
				setChoice(item);
				return true;
			}
		}
		return false;
	}

	/** The selected member's label, followed by its name in the language when legend is on. */
	final String formatLabel(boolean legend, Locale locale) {
		String label = getLabelText();
		if (!legend || label == null) {
			return label;
		}
		String name = formatChoice(false, locale);
		return name == null || name.equals(label) ? label : label + " " + name;
	}

	final boolean isValidInput(String text, boolean labelOnly, Locale locale) {
		if (isValidText(text)) {
			return true;
		}
		for (Item item : choices()) {
			if (!labelOnly && text.trim().equals(LocalizedString.textOf(item.getLocalized(), locale))) {
				return true;
			}
		}
		return false;
	}

	public Decimal getDisplayValue() {
		return getSignedValue();
	}

	public String formatValue(DocumentContext2 context, BigDecimal factor, int scale, RoundingMode mode,
			boolean valueOnly, Locale locale) {
		return getText();
	}

	public boolean parseValue(boolean editable, String text, DocumentContext2 context, BigDecimal factor,
			int scale, RoundingMode mode, boolean ignoreSign, Locale locale) {
		return editable && setText(text);
	}

	public List<Item> choices() {
		return Collections.emptyList();
	}

	public Item selectedChoice() {
		return null;
	}

	public void setChoice(Item selected) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".setChoice");
	}

	// The document's view of the cell (LedgerView), over the members above.

	/** Label of the ledger that holds the cell. */
	@Override
	public Label getLabel() {
		return ledger.region.getLedger();
	}

	/** The cell's coordinates: the line's labels with the period of the cell's index. */
	@Override
	public LabelList getTuple() {
		return line.getPeriodFor(index);
	}

	@Override
	public LedgerCellId getTransformer() {
		return new LedgerCellId(getLabel(), getTuple());
	}

	@Override
	public ProtectionLevel getState() {
		return getAccessConstraint();
	}

	@Override
	public boolean isClosed() {
		return getAccessConstraint() == ProtectionLevel.CLOSED_PERIOD;
	}

	@Override
	public boolean isReadOnly() {
		return !isWritable();
	}

	/** True while the value may be read; a text cell that may not be read shows an error value. */
	@Override
	public boolean isDirty() {
		return isPresent();
	}

	/** The value kind of the line (numeric, text, enum ...). */
	@Override
	public DimensionType getScope() {
		return line.getValueType();
	}

	/** A line with an inactive member is flagged. */
	@Override
	public boolean isFlagged() {
		return getAccessConstraint() == ProtectionLevel.INACTIVE_MEMBER;
	}

	@Override
	public String getName() {
		return getText();
	}

	@Override
	public boolean acceptsName(String name) {
		return isValidText(name);
	}

	/** Sets the text; true when the cell did not take it. */
	@Override
	public boolean rejectsName(String name) {
		return !setText(name);
	}

	@Override
	public void reset() {
		clear();
	}

	@Override
	public boolean isValid() {
		return isValidText(getText());
	}

	@Override
	public List<Item> getItems() {
		return choices();
	}

	@Override
	public Item getCurrentItem() {
		return selectedChoice();
	}

	@Override
	public void setCurrentItem(Item item) {
		setChoice(item);
	}

	/** Sets the unsigned value; true when the cell took it. */
	@Override
	public boolean accepts(Decimal value) {
		return setValue(value);
	}

	/** The unsigned value, as accepts sets it. */
	@Override
	public Decimal getDefaultFilter() {
		return getUnsignedValue();
	}

	/** The value with the cell's sign applied. */
	@Override
	public Decimal getFallbackFilter() {
		return getSignedValue();
	}

	@Override
	public String format(DocumentContext2 context, BigDecimal num, int precision, RoundingMode rounding,
			boolean grouped, Locale locale) {
		return formatValue(context, num, precision, rounding, grouped, locale);
	}

	@Override
	public boolean isFormatted(boolean grouped, String intSep, DocumentContext2 context, BigDecimal num,
			int precision, RoundingMode rounding, boolean integerOnly, Locale locale) {
		return parseValue(grouped, intSep, context, num, precision, rounding, integerOnly, locale);
	}

	@Override
	public DisplayMode getSettings() {
		return line.getLineSettings();
	}

	@Override
	public boolean isReady() {
		return hasValue();
	}

	/** The value version of the ledger set: it changes with every write, so a cached value is stale when it differs. */
	@Override
	public int getPrecision() {
		return line.context.scenarioSource.version;
	}

	/** Numeric values are stored as whole units of a fixed scale, so a numeric cell rounds what it takes. */
	@Override
	public boolean isRounded() {
		return isNumeric();
	}

	/** True when the value is shown with its sign turned. */
	@Override
	public boolean isSigned() {
		return getConverter() == Sign.MINUS;
	}

	@Override
	public Member getPeriod() {
		return line.periodMember;
	}

	@Override
	public boolean isVisible() {
		return isReadable();
	}
}
