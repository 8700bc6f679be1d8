package com.misalia.app.common.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.app.common.localledger.ProtectionLevel;
import com.misalia.app.common.textexp.AggregateType;
import com.misalia.app.common.textexp.CellCriteria;
import com.misalia.app.common.textexp.CellState;
import com.misalia.app.common.textexp.ComparisonPredicate;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExpressionMarker;
import com.misalia.app.common.textexp.TypeRegistry;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Severity;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.codec.Pair;

import java.util.List;
import java.util.Locale;

abstract class AbstractCell implements DocumentTemplate, RangeIndexer,
		ExprFormatContext, DisplayableValue
{
	protected final CellContext context;
	protected final ElementPair cellKey;

	protected final CellMatrix cellMatrix;
	protected final LedgerView localLedger;

	/**
	 * cellMatrix and the element pair must be non-null. Context and ledger are not checked; a null
	 * ledger makes isEditing false.
	 */
	AbstractCell(CellMatrix p_cellMatrix, CellContext p_context,
			ElementPair p_element, LedgerView p_ledger)
	{
		ArrayUtil.checkNotNull(p_cellMatrix, cellClass, "AbstractCell", "cellMatrix");
		ArrayUtil.checkNotNull(p_element, cellClass, "AbstractCell", "cellKey");

		cellMatrix = p_cellMatrix;

		context = p_context;
		localLedger = p_ledger;
		cellKey = p_element;
	}

	@Override
	public final ColumnRow getFirstElement()
	{
		return cellKey.first;
	}

	@Override
	public final ColumnRow getLastElement()
	{
		return cellKey.second;
	}

	@Override
	public boolean isComplete()
	{
		return getHeight().isNumeric();
	}

	/**
	 * A complete cell prints when its value equals Decimal.ZERO. An incomplete cell prints when its
	 * title is exactly empty; a null title gives false.
	 */
	@Override
	public boolean isPrinting()
	{
		if (isComplete()) {
			return Decimal.ZERO.equals(getSettings());
		}
		else {
			return "".equals(getTitle());
		}
	}

	/**
	 * True only when the ledger is readable but not writable and one of the spec's bindings
	 * applies to this cell.
	 */
	@Override
	public final boolean isSaved()
	{
		ProtectionLevel protection = getProtectionLevel();
		if (protection.isWritable())
			return false;
		if (!protection.isReadable())
			return false;
		return context.getFormulaContext().isBound(this);
	}

	@Override
	public final Label getMinDate()
	{
		return context.getFormulaContext().getFrom(this);
	}

	@Override
	public final Label getMaxDate()
	{
		return context.getFormulaContext().getTo(this);
	}

	abstract void refresh();

	@Override
	public final Locale getLocale()
	{
		return cellMatrix.getLocale();
	}

	@Override
	public final Translator<Object, Object> getCacheMap()
	{
		return cellMatrix.getDataFormat();
	}

	@Override
	public final Value getNullValue()
	{
		return TypeRegistry.empty;
	}

	@Override
	public final Label getDefaultDimension()
	{
		return getBeginDate();
	}

	@Override
	public final Label resolveDimension(Label name)
	{
		return getEndDate().resolveAlias(name);
	}

	@Override
	public final Label resolveName(Label name)
	{
		return cellMatrix.getDimension().resolveAlias(name);
	}

	/**
	 * Always null.
	 */
	@Override
	public final String formatName(Label rel)
	{
		return null;
	}

	/**
	 * p_view must be a CellCriteria; any other marker throws ClassCastException.
	 */
	@Override
	public Decimal checkFormula(
			ExpressionMarker p_view,
			List<Pair<ExpressionMarker, ComparisonPredicate>> filter,
			AggregateType aggregate)
	{
		return cellMatrix
				.evaluate(
						this,
						(CellCriteria) p_view,
						filter,
						AggregateMapper
									.map(aggregate));
	}

	@Override
	public final boolean isApplicable(CellState state, ExpressionMarker p_view)
	{
		return cellMatrix.matches( state, this,
				(CellCriteria) p_view);
	}

	@Override
	public final Value evaluateFormula(ExpressionMarker p_view)
	{
		return cellMatrix
				.getCellExpression(this, (CellCriteria) p_view);
	}

	@Override
	public final String formatFormula(ExpressionMarker p_view)
	{
		return cellMatrix
				.getCellText(this, (CellCriteria) p_view);
	}

	@Override
	public final String getPhaseName()
	{
		return Charsets.valueOf(cellMatrix.getLedger().getPartition(), null);
	}

	/**
	 * Returns 0 when the level is outside getEndDate or its scope is neither COLUMN nor ROW.
	 * COLUMN levels read the first element of the pair, ROW levels the last.
	 */
	@Override
	public final int getStartIndex(Label level)
	{
		if (!getEndDate().containsLabel(level)) {
			return 0;
		}
		SpecScope scope = context.getSpec().getCell(level);
		 switch (scope) {
		case COLUMN:
			return getFirstElement().compareByKey(level);
		case ROW:
			return getLastElement().compareByKey(level);
		default :
			return 0;
		}
	}

	@Override
	public final int getEndIndex(Label level)
	{
		if (!getEndDate().containsLabel(level)) {
			return 0;
		}
		SpecScope scope = context.getSpec().getCell(level);
		switch (scope) {
		case COLUMN:
			return getFirstElement().compareByKeyReverse(level);
		case ROW:
			return getLastElement().compareByKeyReverse(level);
		default :
			return 0;
		}
	}

	/**
	 * Only a dirty matrix reports issues. ERROR outranks WARNING, and null means none.
	 */
	@Override
	public final ValidationLevel getStyleSet()
	{
		if (cellMatrix.isDirty()) {
			if (hasIssue(ValidationLevel.ERROR))
				return ValidationLevel.ERROR;
			if (hasIssue(ValidationLevel.WARNING))
				return ValidationLevel.WARNING;
		}
		return null;
	}

	/**
	 * An issue is any validation of that level that rejects this cell.
	 */
	private boolean hasIssue(ValidationLevel level)
	{
		for (FieldValidation validation : context.listFor(level, false)) {
			if (!validation.isPrefixed(this))
				return true;
		}
		return false;
	}

	/**
	 * Being static, this is set before any constructor runs, so the null checks there can use it.
	 */
	private static final Class<AbstractCell> cellClass = AbstractCell.class;

	@Override
	public boolean isEditing()
	{
		return localLedger != null && localLedger.isVisible();
	}

	/**
	 * True when the cell's value spec formats its text with markup (format-text-with-markup); the
	 * table printers then convert the text through the document factory.
	 */
	@Override
	public boolean isValid()
	{
		return context.getSpec().hasData();
	}

	/*
	 * The cell as the form grid shows and edits it (DisplayableValue).
	 */

	@Override
	public final ProtectionLevel getState()
	{
		return getProtectionLevel();
	}

	/**
	 * ERROR and WARNING issues of a dirty matrix, as getStyleSet reports them; null otherwise.
	 */
	@Override
	public final Severity getSeverity()
	{
		ValidationLevel level = getStyleSet();
		if (level == ValidationLevel.ERROR)
			return Severity.ERROR;
		if (level == ValidationLevel.WARNING)
			return Severity.WARNING;
		return null;
	}

	/**
	 * Enumerations and flags are chosen from the cell's lines; every other value is typed.
	 */
	@Override
	public final Format getFormat()
	{
		ValueKind kind = getHeight().getKind();
		FormatKind format = kind == ValueKind.ENUM || kind == ValueKind.BOOL ? FormatKind.CHOICE : FormatKind.TEXT;
		return () -> format;
	}

	/**
	 * The kind of the ledger line's values, MARKUP where the value spec formats the text with
	 * markup.
	 */
	@Override
	public final ValueType getType()
	{
		ValueKind kind = isValid() ? ValueKind.MARKUP : getHeight().getKind();
		return () -> kind;
	}

	@Override
	public final boolean isNumeric()
	{
		return getHeight().isNumeric();
	}

	@Override
	public final boolean isPlainText()
	{
		return false;
	}

	@Override
	public final Object getTranslationKey()
	{
		return getTitle();
	}

	@Override
	public final boolean isLink()
	{
		return false;
	}

	@Override
	public final boolean isLinkable()
	{
		return isValid();
	}

	/**
	 * The unencoded text of the cell.
	 */
	@Override
	public String getRawText()
	{
		return getName();
	}

	@Override
	public final String getText()
	{
		return getRawText();
	}

	@Override
	public final void setText(String text)
	{
		writeText(text);
	}

	/**
	 * Empties a writable cell: a number becomes EMPTY, a text the empty text.
	 */
	@Override
	public final void clear()
	{
		if (!getProtectionLevel().isWritable())
			return;
		if (getHeight().isNumeric())
			attach(Decimal.EMPTY);
		else
			writeText("");
	}

	@Override
	public final String getDisplayText()
	{
		return getTitle();
	}

	/**
	 * The chosen line of a choice cell, the text that any other shows (its title).
	 */
	@Override
	public final Object getValue()
	{
		if (getLines().isEmpty())
			return getTitle();
		return getCurrentLine();
	}

	/**
	 * Chooses the line that the option stands for; an option for no line clears the choice.
	 */
	@Override
	public final void setValue(Option value)
	{
		Object line = value == null ? null : value.getValue();
		setCurrentLine(line instanceof Item ? (Item) line : null);
	}

	@Override
	public final List<?> getOptions()
	{
		return getLines();
	}

	@Override
	public final List<?> getChoices()
	{
		return getLines();
	}

	@Override
	public final Object getSelectedChoice()
	{
		return getCurrentLine();
	}

}
