/*
 * Describes a named document layout whose settings, sheet grid and sheet order are read from a
 * DocumentSpec into transient fields. Instances are shared by name through a weak-valued
 * concurrent map, equality and hashing use only the name, and the name is the only field that
 * serialization keeps. Getters that call ensureLoaded fill in the rest from DocumentSpec.forName
 * while rowAxis is still null. Loading builds one DocumentSheet for each pair of a row field and a
 * column field, orders the sheets by dependency, and derives the printable and subtotal flags. The
 * evaluation path checks and resolves the input labels, then has each open sheet that passes a
 * filter resolve its ledger; validate reports missing ledgers, missing dimensions and dependency
 * cycles as messages.
 */
package com.misalia.app.common.document;

import com.google.common.collect.MapMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Predicate;

import com.misalia.app.common.annotation.AnnotationHolder;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.CellConstants;
import com.misalia.app.common.localledger.LedgerSpec;
import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.graph.DependencyNetwork;

public final class DocumentDefinition implements Labeled, Serializable, SpecDocument,
		com.misalia.app.common.form.FormRecord {

	/**
	 * Built once during class initialisation from a newly constructed DocumentSpec, through the
	 * spec's own build step.
	 */
	public static final DocumentDefinition DEFAULT = new DocumentSpec().build();


	/**
	 * Returns null for a null name; otherwise the instance for that name, created name-only and
	 * loaded on first use. Because the map holds values weakly, an instance that nothing else
	 * references can be collected, and a later call then creates a new one that is equal to it by
	 * name.
	 */
	public static DocumentDefinition forName(String name) {

		if (null == name) {
			return null;
		}

		return CACHE.computeIfAbsent(name, DocumentDefinition::new);
	}

	/**
	 * Guava MapMaker gives a concurrent map with weak values; 256 and 16 are only sizing and
	 * concurrency hints.
	 */
	private static final ConcurrentMap<String, DocumentDefinition> CACHE = new
		MapMaker().weakValues()
		.initialCapacity(256)
		.concurrencyLevel(16)
		.makeMap();

	/**
	 * Loads right away from the given spec and does not put the result in CACHE.
	 */
	static DocumentDefinition of(DocumentSpec builder) {

		return new DocumentDefinition(builder);
	}



	/**
	 * Either definition may be null and then passes as a null spec; both specs are read again by
	 * name through toBuilder before DocumentSpec.applyChange sees them.
	 */
	public static void applyChange(
		ObjectNode node, com.misalia.app.common.master.Operation op,
		DocumentDefinition document0, DocumentDefinition document1) {

		DocumentSpec builder0 = document0 == null ? null : document0.toBuilder();
		DocumentSpec builder1 = document1 == null ? null : document1.toBuilder();

		DocumentSpec.applyChange(node, op, builder0, builder1);
	}


	/**
	 * Identity is the name alone, so two instances with the same name are equal whatever their
	 * loaded state.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this) {

			return true;
		}
		if (null == obj) {

			return false;
		}
		if (getClass() != obj.getClass()) {

			return false;
		}

		DocumentDefinition other = (DocumentDefinition) obj;

		return name.equals(other.name);
	}

	/**
	 * The only serialized field, and the key for equals, hashCode and every reload.
	 */
	private final String name;
	/**
	 * All fields from here on are filled by loadFrom; rowAxis also serves as the loaded marker
	 * that ensureLoaded tests.
	 */
	private transient Label label;
	private transient LocalizedString entryDocument;
	private transient boolean firstPage;
	private transient LoopDisplayOption loopDisplayOption;
	private transient boolean grouped;
	private transient boolean enabled;
	private transient Label sourceLabel;
	private transient LabelList sourceLabels;
	private transient TextExpression2 textExpression;
	private transient int columnCount;
	private transient int rowLimit;
	private transient int repeatCount;



	private transient ExpressionCompiler textFormat;
	private transient List<Position> columnRows;
	private transient AxisSpec rowAxis;
	private transient AxisSpec columnAxis;
	private transient Map<CellSpecKey, DocumentSheet> sheets;
	private transient List<DocumentSheet> sheetList;
	private transient DocumentContext context;
	private transient TextProvider textProvider;
	private transient List<AnnotationHolder> annotations;
	private transient PaperSize paperSize;
	private transient PageOrientation pageOrientation;
	private transient int pageWidth;
	private transient int pageHeight;
	private transient int marginLeft;
	private transient int marginTop;
	private transient int marginRight;
	private transient int marginBottom;
	private transient int minWidth;
	private transient boolean flowEnd;

	private transient CellConstants cellConstants;

	private transient boolean printable;

	private transient boolean subtotals;

	/**
	 * Used by the cache: only the name is set, and the first getter that calls ensureLoaded
	 * triggers the load.
	 */
	private DocumentDefinition(String name) {
		this.name = name;
	}

	/**
	 * Loads at once; if that load throws, rowAxis stays null and the first getter tries again
	 * through DocumentSpec.forName(name).
	 */
	private DocumentDefinition(DocumentSpec builder) {
		this.name = builder.getName();
		load(builder);
	}

	@Override
	public int hashCode() {

		return name.hashCode();
	}

	/**
	 * Keeps the deserialized object itself; its transient fields come back empty, so rowAxis is
	 * null and the first getter reloads from the name.
	 */
	protected final Object readResolve() {

		return this;
	}

	// The transient state is rebuilt from the named spec on first use.
	private synchronized void ensureLoaded() {
		// rowAxis is assigned partway through loadFrom, and load resets it to null on failure, so
		// a half-finished load still counts as not loaded.
		if (rowAxis == null) {
			DocumentSpec builder = DocumentSpec.forName(name);
			load(builder);
		}
	}

	// A failed load leaves the definition unloaded, so the next access tries again.
	private void load(DocumentSpec builder) {
		try {
			loadFrom(builder);
		} catch (RuntimeException e) {
			rowAxis = null;
		}
	}

	/**
	 * The order matters: rowAxis and columnAxis must exist before the sheet grid is built, and
	 * sheetList and firstPage must be set before computePrintable and computeSubtotals read them.
	 */
	private void loadFrom(DocumentSpec builder) {
		label = builder.getLabel();
		entryDocument = builder.getEntryDocument();
		sourceLabel = builder.getSourceLedgerLabel();
		sourceLabels = builder.getSourceMemberTuple();
		textExpression = builder.getTextExpression();
		// Positions keep the order of the spec's parameters, one per parameter, and callers get a
		// read-only view.
		List<Position> cms = new ArrayList<>(builder.getParameters().size());
		for (ParameterSpec propertySpec : builder.getParameters()) {
			cms.add(propertySpec.getPosition());
		}
		columnRows = Collections.unmodifiableList(cms);
		ReportFormat format = builder.getFormat();
		paperSize = format.getPageSize();
		pageOrientation = format.getOrientation();
		pageWidth = format.getTitleFontSize();
		pageHeight = format.getContentFontSize();
		marginLeft = format.getMarginLeft();
		marginTop = format.getMarginTop();
		marginRight = format.getMarginRight();
		marginBottom = format.getMarginBottom();
		columnCount = format.getRowTitleWidth();
		minWidth = format.getMinRowTitleIndent();
		rowLimit = format.getColumnTitleHeight();
		textFormat = format.getUnitExpression();
		firstPage = format.isFirstPage();
		// A null row-wise loop layout falls back to LoopDisplayOption.getDefault().
		loopDisplayOption = format.getRowWiseLoopLayout() == null ? LoopDisplayOption.getDefault() : format.getRowWiseLoopLayout();
		grouped = format.isSuppressRowTitles();
		enabled = format.isEnabled();
		flowEnd = builder.isFlowEnd();
		// 0 when the spec is not repeated; otherwise at least 1. A repeated spec with count 0 or
		// -3 gives 1, and one with count 4 gives 4.
		repeatCount = builder.isRepeated() ? Math.max(1, builder.getRepeatCount()) : 0;
		// Null when the spec has no cell constants, and getCellConstants then returns null.
		cellConstants = builder.hasCellConstants() ? new CellConstants(builder.getCellConstantsSpec()) : null;
		rowAxis = builder.getRowAxisSpec().getItemsCopy();
		columnAxis = builder.getColumnAxisSpec().getItemsCopy();
		Collection<DocumentField> rowCells = CollectionUtils.asCollection(rowAxis.getFields());
		Collection<DocumentField> columnCells = CollectionUtils.asCollection(columnAxis.getFields());
		// The grid has one sheet per row field and column field: 3 row fields by 2 column fields
		// give 6 sheets, so both containers are sized to the product.
		sheets = new HashMap<>(rowCells.size() * columnCells.size());
		List<DocumentSheet> breakRows = new ArrayList<>(rowCells.size() * columnCells.size());
		for (DocumentField rowSpec : rowCells) {
			for (DocumentField columnSpec : columnCells) {
				DocumentSheet breakRow = builder.createSheet(rowSpec, columnSpec);
				// Sheets go into the map under their options; a later sheet with equal options
				// replaces the earlier one in the map, while both stay in breakRows.
				sheets.put(breakRow.getOptions(), breakRow);
				breakRows.add(breakRow);
			}
		}
		// Sheets are kept in dependency order unless their dependencies form a cycle.
		DependencyNetwork<DocumentSheet> cycle = new DependencyNetwork<>(new CellChildIndex(breakRows));
		// On a cycle the creation order is kept (row fields outer, column fields inner);
		// validateCycles reports that cycle as a message.
		if (cycle.hasCycle()) {
			sheetList = Collections.unmodifiableList(breakRows);
		} else {
			sheetList = cycle.getOrder();
		}
		// When context settings are undefined (a spec without import or export settings),
		// context is left unchanged.
		if (builder.getContextSettings() != null && builder.getContextSettings().isEnabled()) {
			context = builder.getContextSettings().toSpec();
		}
		if (builder.getTextSettings() != null && builder.getTextSettings().isEnabled()) {
			textProvider = builder.getTextSettings().toSpec();
		} else {
			// Absent or disabled text settings give a FormulaOptions built with null and three
			// false flags.
			textProvider = new FormulaOptions(null, false, false, false);
		}
		annotations = builder.getAnnotationSettings().getAnnotations();
		// Both flags depend on sheetList and firstPage assigned above, so these calls must stay
		// last.
		printable = computePrintable();
		subtotals = computeSubtotals();
	}

	/**
	 * False on a first-page definition; otherwise true as soon as one sheet has data, and false
	 * for an empty sheet list.
	 */
	private boolean computePrintable() {
		if (firstPage) {
			return false;
		}
		for (DocumentSheet breakRow : sheetList) {
			if (breakRow.hasData()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when at least one sheet has a non-empty total.
	 */
	private boolean computeSubtotals() {
		for (DocumentSheet breakRow : sheetList) {
			if (breakRow.getTotal().size() > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Label label() {
		ensureLoaded();
		return label;
	}

	public LocalizedString getEntryDocument() {
		ensureLoaded();
		return entryDocument;
	}

	LoopDisplayOption getLoopDisplayOption() {
		ensureLoaded();
		return loopDisplayOption;
	}

	boolean isGroupedFlag() {
		ensureLoaded();
		return grouped;
	}

	/**
	 * The number of fields on the column axis; getColumnSpec loads the definition first.
	 */
	int getPageCount() {
		return getColumnSpec().getFieldCount();
	}

	public PaperSize getPaperSizeValue() {
		ensureLoaded();
		return paperSize;
	}

	public PageOrientation getPrintSettings() {
		ensureLoaded();
		return pageOrientation;
	}

	public int getPageWidth() {
		ensureLoaded();
		return pageWidth;
	}

	public int getPageHeight() {
		ensureLoaded();
		return pageHeight;
	}

	public int getMarginLeft() {
		ensureLoaded();
		return marginLeft;
	}

	public int getMarginTop() {
		ensureLoaded();
		return marginTop;
	}

	public int getMarginRight() {
		ensureLoaded();
		return marginRight;
	}

	public int getMarginBottom() {
		ensureLoaded();
		return marginBottom;
	}

	public boolean isFirstPage() {
		ensureLoaded();
		return firstPage;
	}

	public int getColumnCount() {
		ensureLoaded();
		return columnCount;
	}

	/**
	 * Takes the larger of minWidth and the column axis's indexOfField(column): with minWidth 5, a
	 * value of 3 gives 5 and a value of 8 gives 8.
	 */
	public int getColumnWidth(int column) {
		ensureLoaded();
		return Math.max(minWidth, getColumnSpec().indexOfField(column));
	}

	public int getRowLimit() {
		ensureLoaded();
		return rowLimit;
	}

	public boolean isEnabled() {
		ensureLoaded();
		return enabled;
	}

	private TextExpression2 getTextExpression() {
		ensureLoaded();
		return textExpression;
	}

	ExpressionCompiler getTextFormat() {
		ensureLoaded();
		return textFormat;
	}

	/**
	 * Reads the field without ensureLoaded; configure loads the definition before it calls this.
	 */
	private boolean isFlowEnd() {
		return flowEnd;
	}

	/**
	 * Reads the field without ensureLoaded, so on an instance not yet loaded it returns 0.
	 */
	public int getRepeatCount() {
		return repeatCount;
	}

	CellConstants getCellConstants() {
		return cellConstants;
	}

	/**
	 * Looks the spec up by name on every call rather than rebuilding it from the loaded fields.
	 */
	public DocumentSpec toBuilder() {
		return DocumentSpec.forName(name);
	}

	public List<Message> validateAttributes(LedgerRegistry ledger, Collection<Label> activeAttrNames) {
		return toBuilder().validateAttributes(ledger, activeAttrNames);
	}

	@Override
	public String toString() {
		return name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the definition's name (getEntryDocument) in the language of the user
	 */
	public com.misalia.app.api.core.model.NameTexts.Text localize(final com.misalia.basis.auth.UserContext user) {
		return new com.misalia.app.api.core.model.NameTexts(getEntryDocument()).forContext(user);
	}

	public AxisSpec getRowSpec() {
		ensureLoaded();
		return rowAxis;
	}

	public AxisSpec getColumnSpec() {
		ensureLoaded();
		return columnAxis;
	}

	List<DocumentSheet> getBreakRows() {
		ensureLoaded();
		return sheetList;
	}

	/**
	 * Looks up by a CellSpecKey made from the depth of each field; returns null when no sheet is
	 * stored under that key.
	 */
	public DocumentSheet getSheet(DocumentField rowTag, DocumentField columnTag) {
		ensureLoaded();
		CellSpecKey key = new CellSpecKey(rowTag.getDepth(), columnTag.getDepth());
		return sheets.get(key);
	}

	public boolean hasSubtotals() {
		ensureLoaded();
		return subtotals;
	}

	/**
	 * Returns the printable flag from computePrintable: false on a first-page definition,
	 * otherwise whether any sheet has data.
	 */
	public boolean isGrouped() {
		ensureLoaded();
		return printable;
	}

	public DocumentContext getContext() {
		ensureLoaded();
		return context;
	}

	public TextProvider getTextProvider() {
		ensureLoaded();
		return textProvider;
	}

	public Label getLabelValue() {
		ensureLoaded();
		return sourceLabel;
	}

	public LabelList getSourceLabels() {
		ensureLoaded();
		return sourceLabels;
	}

	public List<Position> getPositions() {
		ensureLoaded();
		return columnRows;
	}

	public List<AnnotationHolder> getAnnotations() {
		ensureLoaded();
		return annotations;
	}

	/**
	 * Starts from the source labels' alias map, then for each position puts the input's resolved
	 * value or removes the name when the input cannot resolve it. With source {A→x, B→y},
	 * positions A and B, and input resolving only A to z, the result is {A→z}.
	 */
	public LabelList resolveLabels(LabelList inputLabels) {
		Map<Label, Label> writeLabels = new HashMap<>();

		writeLabels.putAll(getSourceLabels().getAliasMap());

		for (Position column : getPositions()) {
			Label fromName = column.getName();
			Label actualVal = inputLabels.resolveAlias(fromName);
			if (actualVal == null) {
				writeLabels.remove(fromName);
			} else {
				writeLabels.put(fromName, actualVal);
			}
		}

		return SortedTuple.fromMap(writeLabels);
	}

	/**
	 * Keeps only positions the input can resolve, without the source aliases that resolveLabels
	 * adds; an empty position list gives an empty tuple.
	 */
	LabelList collectLabels(LabelList inputLabs) {
		Map<Label, Label> writeLabels = new HashMap<>();

		for (Position column : getPositions()) {
			Label fromName = column.getName();
			Label actualVal = inputLabs.resolveAlias(fromName);
			if (actualVal != null) {
				writeLabels.put(fromName, actualVal);
			}
		}

		return SortedTuple.fromMap(writeLabels);
	}

	/**
	 * Throws a ValidationException with message 044 for the first position name the input cannot
	 * resolve; returns normally when every position resolves or there are none.
	 */
	public void checkLabels(LabelList inputLabels) {

		for (Position column : getPositions()) {

			Label fromName = column.getName();

			Label actualVal = inputLabels.resolveAlias(fromName);

			if (actualVal == null) {

				throw new ValidationException(DocumentMessages.MESSAGES.create("044", new Object[]{fromName}));
			}
		}
	}

	/**
	 * Marks the view unsorted for a flow-end definition and hidden for a first-page one. The
	 * labels then pass through collectLabels, keeping what the input resolves, and through
	 * resolveLabels, merging in the source aliases, before they are bound with the text
	 * expression.
	 */
	public void configure(LedgerView2 score, LabelList inputLabels) {

		ensureLoaded();

		if (isFlowEnd()) {

			score.setSorted(false);
		}

		if (isFirstPage()) {

			score.setHidden(true);
		}

		LabelList writeResult = collectLabels(inputLabels);

		writeResult = resolveLabels(writeResult);

		score.bindContext(getTextExpression(), writeResult);
	}

	/**
	 * checkLabels throws before any sheet is evaluated; the result is the values of a HashMap, so
	 * their order is not the sheet order.
	 */
	public Collection<LedgerSpec> evaluate(
		LedgerRegistry ledger, LabelList mainLabels, Label ledgDimSourceName, LabelList sourceLabels,
		Predicate<DocumentSheet> keyBreakCellFilter, com.misalia.app.common.dimension.expression.Expression docetFlt) {

		checkLabels(mainLabels);

		LabelList actualLabels = resolveLabels(mainLabels);

		Map<DocumentSheet, LedgerSpec> results = evaluateSheets(
			ledger, actualLabels, ledgDimSourceName, sourceLabels,
			keyBreakCellFilter, docetFlt);

		return results.values();
	}

	/**
	 * Walks sheetList in its stored order, skipping closed sheets and those the filter rejects;
	 * each remaining sheet resolves its ledger using the dimensions that the registry reports for
	 * the sheet's key.
	 */
	Map<DocumentSheet, LedgerSpec> evaluateSheets(
		LedgerRegistry ledger, LabelList mainLabels, Label ledgDimSourceName, LabelList sourceLabels,
		Predicate<DocumentSheet> keyBreakCellFilter, com.misalia.app.common.dimension.expression.Expression docetFlt) {

		List<DocumentSheet> breakCells = getBreakRows();

		Map<DocumentSheet, LedgerSpec> keyBreakResults = new HashMap<>(
			breakCells.size());

		for (DocumentSheet cell : breakCells) {

			if (!cell.isOpen()) {

				continue;
			}

			if (!keyBreakCellFilter.test(cell)) {

				continue;
			}

			LedgerSpec aggregateResult = cell.resolveLedger(
				ledger.getUsedDimensionsOf(cell.getKey()), mainLabels, ledgDimSourceName, sourceLabels, docetFlt);

			keyBreakResults.put(cell, aggregateResult);
		}

		return keyBreakResults;


	}

	/**
	 * True only when the definition is not first-page and isGrouped, which returns the printable
	 * flag, holds.
	 */
	public boolean canPrint() {

		if (isFirstPage()) {

			return false;
		}

		if (!isGrouped()) {

			return false;
		}

		return true;
	}

	/**
	 * Does nothing if the list already holds messages, and checks cycles only when the ledger
	 * check added none, so one call reports errors of one kind at most.
	 */
	void validate(LedgerRegistry ledger, List<Message> eCollection) {

		if (eCollection.size() > 0) {
			return;
		}

		ensureLoaded();

		validateLedgers(ledger, eCollection);

		if (eCollection.size() > 0) {
			return;
		}

		validateCycles(eCollection);
	}

	/**
	 * For each open sheet, a null key adds 020, a ledger error from the registry is added as it
	 * is, and otherwise each dimension the ledger uses that is not among the sheet's cell keys
	 * adds 021. The TreeSet lists these dimensions in sorted order.
	 */
	private void validateLedgers(LedgerRegistry ledger, List<Message> eCollection) {

		for (DocumentSheet keyBreakCell : sheetList) {

			if (!keyBreakCell.isOpen()) {

				continue;
			}

			Label keyBreakCellLedgName = keyBreakCell.getKey();

			if (keyBreakCellLedgName == null) {

				eCollection.add(DocumentMessages.MESSAGES.create(
					"020", new Object[]{formatPosition(keyBreakCell)}));

				continue;
			}

			Message eL = ledger.missingLedgerError(keyBreakCellLedgName);
			if (eL != null) {
				eCollection.add(eL);
				continue;
			}
			Set<Label> requiredAttrNames = keyBreakCell.getCells()
				.keySet();
			LedgerMetadata ledg = ledger.getLedger(keyBreakCellLedgName);
			Set<Label> keyBreakCellLedgAttrNames = ledg.getUsedDimensions();
			Set<Label> missingAttrNames = new TreeSet<>(
				keyBreakCellLedgAttrNames);
			missingAttrNames.removeAll(requiredAttrNames);

			for (Label missingAttrName : missingAttrNames) {
				Dimension2 missingMem = ledger
					.getDimension(missingAttrName, false);
				eCollection.add(DocumentMessages.MESSAGES.create(
					"021", new Object[]{formatPosition(keyBreakCell), ledg, missingMem}));
			}
		}
	}

	/**
	 * Builds the network again from sheetList; after a cycle that list is in creation order, so
	 * the same cycle is found here.
	 */
	private void validateCycles(List<Message> eCollection) {

		DependencyNetwork<DocumentSheet> cycle = new DependencyNetwork<>(new CellChildIndex(sheetList));

		if (cycle.hasCycle()) {

			eCollection.add(DocumentMessages.MESSAGES.create(
				"019", new Object[]{formatCycle(cycle.getCycle())}));
		}
	}

	/**
	 * Gives a 1-based "[row,column]": the row axis index of the sheet's last field and the column
	 * axis index of its first field. The second row field with the first column field gives
	 * "[2,1]", and a field not found gives 0.
	 */
	private String formatPosition(DocumentSheet keyBreakCell) {

		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(getRowSpec().getFields().indexOf(keyBreakCell.getLastField()) + 1);
		sb.append(",");
		sb.append(getColumnSpec().getFields().indexOf(keyBreakCell.getFirstField()) + 1);
		sb.append("]");

		return sb.toString();
	}

	/**
	 * Joins the positions with arrows, for example "[1,1] -> [2,1] -> [1,1]" for a cycle that the
	 * network returns in that order.
	 */
	private String formatCycle(List<DocumentSheet> cycle) {

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cycle.size(); i++) {
			if (i > 0) {
				sb.append(" -> ");
			}
			sb.append(formatPosition(cycle.get(i)));
		}

		return sb.toString();
	}


	/** The spec that an editor of this definition builds on: a new one read from its name (see {@link #toBuilder()}). */
	@Override
	public SpecContent getContent() {
		return toBuilder();
	}

	/** The text of the spec that its name holds (see {@link #toBuilder()}). */
	@Override
	public DocumentKey getSource() {
		// Null when no spec is found for the name; otherwise a key made from the spec's text form.
		DocumentSpec spec = toBuilder();
		return spec == null ? null : DocumentKey.valueOf(spec.toText());
	}
}
