package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Supplier;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.config.SettingsContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.number.NumberFormat;

/**
 * ドキュメント定義 (document-spec) の内容。{@link DocumentSpecHandler} が読んだ値を保持し、
 * {@link #build()} で {@link DocumentDefinition} を作ります。
 */
public final class DocumentSpec implements SettingsContext, FormDocument, ActionDocument, DesignDocument,
		com.misalia.app.common.spec.DocumentSpecification, SpecContent {

	/** セル保護の属性名。 */
	static final LocalizedString protectCellsLabel = LocalizedString.parse("ja;セル保護;en;protect cells");

	private Label sourceLedgerLabel;
	private LabelList sourceMemberTuple;
	private String localLedgerMask;
	private final boolean protectedFlag;
	private final LoopDisplayOption loopDisplayOption;
	private final boolean suppressRowTitles;
	/** パラメータの定義。{@link DefaultItemFactory} が作る項目もこの一覧に属します。 */
	final List<ParameterSpec> parameterSpecs;
	private final ReportFormat reportFormat;
	private boolean writable;
	private boolean iterativeReflectionEnabled;
	private int maxReflectionCount;
	private boolean periodicalAllocationEnabled;
	private int periodicalAllocationScale;
	private final Axis columnAxis;
	private final Axis rowAxis;
	/** セルの定義。軸の項目が消えると、その項目を参照するセルも消えます。 */
	final List<CellSpec> cellSpecs;
	private final ImportSpec importSpec;
	private final ExportSpec exportSpec;
	private final Triggers triggers;

	private Label label;
	private LocalizedString document;
	private NumberFormat numberFormat;

	/**
	 * 空の定義。
	 */
	public DocumentSpec() {
		this(null, null, null, false, LoopDisplayOption.getDefault(), false, new ArrayList<ParameterSpec>(),
				new ReportFormat(), false, false, 0, false, 0, null, null, new ArrayList<CellSpec>(), null, null,
				new Triggers());
	}

	@SuppressWarnings("unchecked")
	DocumentSpec(Label sourceLedgerLabel, LabelList sourceMemberTuple, String localLedgerMask,
			boolean protectedFlag, LoopDisplayOption loopDisplayOption, boolean suppressRowTitles,
			List parameterSpecs, ReportFormat reportFormat, boolean writable, boolean iterativeReflectionEnabled,
			int maxReflectionCount, boolean periodicalAllocationEnabled, int periodicalAllocationScale,
			Axis columnAxis, Axis rowAxis, List cellSpecs, ImportSpec importSpec, ExportSpec exportSpec,
			Triggers triggers) {
		this.sourceLedgerLabel = sourceLedgerLabel;
		this.sourceMemberTuple = sourceMemberTuple;
		this.localLedgerMask = localLedgerMask;
		this.protectedFlag = protectedFlag;
		this.loopDisplayOption = loopDisplayOption;
		this.suppressRowTitles = suppressRowTitles;
		this.parameterSpecs = parameterSpecs;
		this.reportFormat = reportFormat;
		this.writable = writable;
		this.iterativeReflectionEnabled = iterativeReflectionEnabled;
		this.maxReflectionCount = maxReflectionCount;
		this.periodicalAllocationEnabled = periodicalAllocationEnabled;
		this.periodicalAllocationScale = periodicalAllocationScale;
		this.columnAxis = columnAxis;
		this.rowAxis = rowAxis;
		this.cellSpecs = cellSpecs;
		this.importSpec = importSpec;
		this.exportSpec = exportSpec;
		this.triggers = triggers;
		// 軸の項目が消えたら、その項目を列または行に持つセルの定義も消します。
		if (columnAxis != null) {
			columnAxis.setListener(new FirstKeyRemovalListener(this));
		}
		if (rowAxis != null) {
			rowAxis.setListener(new SecondKeyRemovalListener(this));
		}
	}

	/**
	 * The issues of the definition that this spec builds, checked against the ledgers with the given
	 * synthetic keys (the translation tables' labels).
	 */
	public java.util.List<com.misalia.basis.message.Message> validate(com.misalia.app.common.ledger.LedgerRegistry ledgers,
			java.util.Collection<com.misalia.basis.label.Label> syntheticKeys) {
		return build().validateAttributes(ledgers, syntheticKeys);
	}

	/** The spec as it stands, as a form's full spec ({@link #build()}). */
	public com.misalia.app.common.form.FormRecord toRecord() {
		return build();
	}

	/**
	 * この定義から作る {@link DocumentDefinition}。
	 */
	public DocumentDefinition build() {
		return DocumentDefinition.of(this);
	}

	/**
	 * 名前 (定義の文書、{@link #getName()}) から読んだ新しい定義。呼び出し側が変えても、元の定義は変わりません。
	 */
	static DocumentSpec forName(String name) {
		return DocumentSpecs.parse(name);
	}

	/**
	 * 定義の変更を書きます。帳票書式の値を、変更前は前の値、変更後は値として子の行に書きます。
	 * どちらの定義も null のことがあります。
	 */
	static void applyChange(ObjectNode node, Operation op, DocumentSpec spec0, DocumentSpec spec1) {
		applyFormatChange(node, op, spec0 == null ? null : spec0::getFormat, spec1 == null ? null : spec1::getFormat);
	}

	/**
	 * 帳票書式の変更を書きます ({@link SimpleDocumentSpec} も使います)。定義のない側は null です。
	 */
	static void applyFormatChange(ObjectNode node, Operation op, Supplier<ReportFormat> format0,
			Supplier<ReportFormat> format1) {
		if (format0 == null && format1 == null) {
			return;
		}
		ObjectNode formatNode = node.getChildren().addNew();
		if (format0 != null) {
			ReportFormat.saveReportFormat(formatNode, op, format0.get(), Attribute.PRE_VALUE_SETTER);
		}
		if (format1 != null) {
			ReportFormat.saveReportFormat(formatNode, op, format1.get(), Attribute.VALUE_SETTER);
		}
	}

	/**
	 * 取り込みの設定を台帳の定義と照らし合わせます。選ばれた次元はパラメータの次元 (並べ替えたもの)、
	 * すべての次元は有効な属性名です。
	 */
	List<Message> validateAttributes(LedgerRegistry ledgers, Collection<Label> activeAttrNames) {
		List<Message> results = new ArrayList<>();
		if (importSpec != null) {
			TreeSet<Label> selected = new TreeSet<>();
			for (ParameterSpec parameter : parameterSpecs) {
				selected.add(parameter.getPosition().getName());
			}
			importSpec.evaluateRules(ledgers, selected, activeAttrNames, results);
		}
		return results;
	}

	Label getSourceLedgerLabel() {
		return sourceLedgerLabel;
	}

	LabelList getSourceMemberTuple() {
		return sourceMemberTuple;
	}

	/** ローカル台帳のマスク (local-mask) の式。 */
	TextExpression2 getTextExpression() {
		return TextExpression2.of(localLedgerMask);
	}

	/** フローの期末と残高の純額を書き込めるか (flow-end-and-bal-net-writable)。 */
	boolean isFlowEnd() {
		return writable;
	}

	/** 反映を繰り返すか (iterative-reflection-enabled)。 */
	boolean isRepeated() {
		return iterativeReflectionEnabled;
	}

	/** 繰り返す反映の最大回数 (max-reflection-count)。 */
	int getRepeatCount() {
		return maxReflectionCount;
	}

	/** 期間への配分をするか (periodical-allocation-enabled)。 */
	boolean hasCellConstants() {
		return periodicalAllocationEnabled;
	}

	/** 期間への配分の桁 (periodical-allocation-scale)。 */
	int getCellConstantsSpec() {
		return periodicalAllocationScale;
	}

	ImportSpec getContextSettings() {
		return importSpec;
	}

	ExportSpec getTextSettings() {
		return exportSpec;
	}

	/** The import settings, as the Contributor's import tab edits them. */
	public ImportSpec getImportSpec() {
		return importSpec;
	}

	/** The export settings, as the Contributor's export tab edits them ({@link #getOptionList()}). */
	public ExportSpec getExportSpec() {
		return exportSpec;
	}

	/** The report format, as the Contributor's report format tab edits it ({@link #getFormat()}). */
	public ReportFormat getReportFormat() {
		return reportFormat;
	}

	/** The import settings, as the document-spec editor's range tab edits them ({@link #getImportSpec()}). */
	public ImportSpec getRangeSpec() {
		return importSpec;
	}

	/** The export settings, as the export tab edits them. */
	public ExportSpec getOptionList() {
		return exportSpec;
	}

	Triggers getAnnotationSettings() {
		return triggers;
	}

	/** The triggers, as the action tabs of the document-spec editors edit them. */
	@Override
	public Triggers getActionList() {
		return triggers;
	}

	@Override
	public Triggers getActionSpec() {
		return triggers;
	}

	@Override
	public Triggers getActionTable() {
		return triggers;
	}

	/**
	 * 行と列の交わる位置のシート。その位置のセルの定義 (なければ既定) が台帳、式、検証規則と、
	 * 次元ごとのメンバをどこから取るかを決めます: セルの POV の次元はセル、列と行の両方にある次元は
	 * セルの設定で列を使うものだけ列、それ以外は持っている軸、定義の元のメンバ組とパラメータの次元は
	 * 定義全体から取ります。
	 */
	DocumentSheet createSheet(DocumentField rowEntry, DocumentField columnEntry) {
		ColumnRowLayout column = (ColumnRowLayout) columnEntry;
		ColumnRowLayout row = (ColumnRowLayout) rowEntry;
		CellSpec cell = null;
		for (CellSpec c : cellSpecs) {
			if (c.getColumnRule().getLevel() == column.getDepth() && c.getRowRule().getLevel() == row.getDepth()) {
				cell = c;
				break;
			}
		}
		ValueSpec value = cell == null ? new ValueSpec() : cell.getPovSpec();
		LabelList cellPov = cell == null || cell.getPovDimensions() == null ? SortedTuple.EMPTY : cell.getPovDimensions();
		Map<Label, SpecScope> sourceTypes = new HashMap<>();
		Map<Label, MemberSetFactory> dimensionMap = new HashMap<>();
		if (sourceMemberTuple != null) {
			for (int i = 0; i < sourceMemberTuple.size(); i++) {
				sourceTypes.put(sourceMemberTuple.labelAt(i), SpecScope.DOCUMENT);
			}
			dimensionMap.putAll(SortedTuple.toRefMap(sourceMemberTuple));
		}
		for (ParameterSpec parameter : parameterSpecs) {
			sourceTypes.put(parameter.getPosition().getName(), SpecScope.DOCUMENT);
		}
		for (Map.Entry<Label, MemberSetFactory> e : row.getDimensionRules().entrySet()) {
			sourceTypes.put(e.getKey(), SpecScope.ROW);
			dimensionMap.put(e.getKey(), e.getValue());
		}
		for (Map.Entry<Label, MemberSetFactory> e : column.getDimensionRules().entrySet()) {
			if (sourceTypes.get(e.getKey()) != SpecScope.ROW || (cell != null && cell.getAttributes().isAllowed(e.getKey()))) {
				sourceTypes.put(e.getKey(), SpecScope.COLUMN);
				dimensionMap.put(e.getKey(), e.getValue());
			}
		}
		for (int i = 0; i < cellPov.size(); i++) {
			sourceTypes.put(cellPov.labelAt(i), SpecScope.CELL);
		}
		dimensionMap.putAll(SortedTuple.toRefMap(cellPov));
		String formula = value.hasFormula() ? value.getFormula() : null;
		TextExpression2 expression = formula == null ? null : TextExpression2.of(formula);
		SpecScope defaultSourceType = formula != null ? SpecScope.CELL : null;
		Label ledger = cell == null || cell.getColumnId() == null ? sourceLedgerLabel : cell.getColumnId();
		List<FormatSpec> filters = new ArrayList<>();
		if (cell != null) {
			for (ValidationSpec rule : cell.getRules()) {
				filters.add(rule.toModel());
			}
		}
		CompiledRuleList extras = cell == null ? new BlockList().collectSpecs() : cell.getExtras().collectSpecs();
		// 式のないセル、または式の結果を台帳に反映するセルが台帳を読み書きします。
		boolean active = formula == null || value.isReflectCalc();
		// 書式付テキストとして出力するセル (format-text-with-markup): 印刷時に文字列を変換します。
		boolean withMarkup = value.isFormatWithMarkup();
		// セルに書式があればそれで、なければ文書の数値フォーマットで値を表示します。
		SettingsContext settings = value.getFormat() == null ? this : value::getFormat;
		return new DimensionResolver(column, row, ledger, settings, value.getSignType(), sourceTypes, dimensionMap,
				defaultSourceType, expression, active, withMarkup, filters, extras, cellPov, value.isProtected());
	}

	/** A document spec is a full form's spec. */
	public com.misalia.basis.kernel.form.FormKind getFormKind() {
		return com.misalia.basis.kernel.form.FormKind.FULL;
	}

	/** 定義の名前: 定義を識別する、その文書 ({@link #toText()})。表示にはラベルを使います。 */
	public String getName() {
		return toText();
	}

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public LocalizedString getEntryDocument() {
		return document;
	}

	void setDocument(LocalizedString document) {
		this.document = document;
	}

	void setNumberFormat(NumberFormat numberFormat) {
		this.numberFormat = numberFormat;
	}

	/** 文書の数値フォーマット (format)。なければ既定のフォーマットです。 */
	@Override
	public NumberFormat getNumberFormat() {
		return numberFormat == null ? ValueSpec.defaultFormat : numberFormat;
	}

	List<ParameterSpec> getParameters() {
		return parameterSpecs;
	}

	/** The parameters, as the Contributor's parameter list shows them: the specs themselves, in order. */
	public com.misalia.basis.util.collection.ItemList<ParameterSpecEntry> getParameterSpecs() {
		com.misalia.basis.util.collection.ItemList<ParameterSpecEntry> list = new com.misalia.basis.util.collection.ItemList<>();
		list.addAll(parameterSpecs);
		return list;
	}

	public ReportFormat getFormat() {
		return reportFormat;
	}

	/** The report format, as the report format tab edits it. */
	public ReportFormat getGridSpec() {
		return reportFormat;
	}

	public Axis getColumnAxisSpec() {
		return columnAxis;
	}

	public Axis getRowAxisSpec() {
		return rowAxis;
	}

	/** The row axis, as the designer's node tree shows it. */
	public Axis getRowAxis() {
		return rowAxis;
	}

	/** The column axis, as the designer's node tree shows it. */
	public Axis getColumnAxis() {
		return columnAxis;
	}

	/** The row axis, whose elements the cell grid lays out as its rows. */
	public Axis getPrimaryAxis() {
		return rowAxis;
	}

	/** The column axis, whose elements the cell grid lays out as its columns. */
	public Axis getSecondaryAxis() {
		return columnAxis;
	}


	/*
	 * The document-spec editor's view of this spec (uimodel.docspec): the cell specs by the
	 * ids of their column and row items, and the edited state as one text.
	 */

	/** The cell specs, in the order they were added. */
	public List<CellSpec> getCellSpecs() {
		return java.util.Collections.unmodifiableList(cellSpecs);
	}

	/** The cell spec at the column and row items with the key's ids, or null if none is there. */
	public CellSpec getCellSpec(CellSpecKey key) {
		for (CellSpec cell : cellSpecs) {
			if (cell.getColumnRule().getLevel() == key.getColumn() && cell.getRowRule().getLevel() == key.getRow()) {
				return cell;
			}
		}
		return null;
	}

	/** The cell spec at the key's column and row items ({@link #getCellSpec(CellSpecKey)}), as the Contributor's spec editor finds it. */
	public CellSpec findCellSpec(CellSpecKey key) {
		return getCellSpec(key);
	}

	/** Adds an empty cell spec for a column item and a row item. */
	public CellSpec addCellSpec(EditableColumnRowSpec column, EditableColumnRowSpec row) {
		CellSpec cell = new CellSpec(column, row);
		cellSpecs.add(cell);
		return cell;
	}

	public void removeCellSpec(CellSpec cell) {
		cellSpecs.remove(cell);
	}

	/** The spec's state now: its settings, parameters, formats, import and export, axes and cells as XML. */
	public com.misalia.app.common.spec.SpecState snapshot() {
		StringBuilder b = new StringBuilder();
		b.append(label).append('|').append(document).append('|').append(sourceLedgerLabel).append('|')
				.append(sourceMemberTuple).append('|').append(localLedgerMask).append('|').append(protectedFlag)
				.append('|').append(loopDisplayOption).append('|').append(suppressRowTitles).append('|')
				.append(writable).append('|').append(iterativeReflectionEnabled).append('|')
				.append(maxReflectionCount).append('|').append(periodicalAllocationEnabled).append('|')
				.append(periodicalAllocationScale);
		for (Trigger trigger : triggers.getTriggerList()) {
			b.append('|').append(trigger.getAction());
		}
		if (numberFormat != null) {
			numberFormat.appendXml(b);
		}
		for (ParameterSpec parameter : parameterSpecs) {
			parameter.appendXml(b);
		}
		if (reportFormat != null) {
			reportFormat.appendXml(b);
		}
		if (importSpec != null) {
			importSpec.appendXml(b);
		}
		if (exportSpec != null) {
			exportSpec.appendXml(b);
		}
		if (columnAxis != null) {
			columnAxis.appendTo(b);
		}
		if (rowAxis != null) {
			rowAxis.appendTo(b);
		}
		for (CellSpec cell : cellSpecs) {
			cell.appendXml(b);
		}
		return new com.misalia.app.common.spec.SpecState(b.toString());
	}

	/** The default settings as the settings tab edits them: a view of this spec. */
	public com.misalia.app.common.config.AxisConfig getDefaultSettings() {
		return new DefaultSettings();
	}

	private final class DefaultSettings implements com.misalia.app.common.config.AxisConfig {

		@Override
		public boolean isEnabled() {
			return writable;
		}

		@Override
		public void setEnabled(boolean enabled) {
			writable = enabled;
		}

		@Override
		public String getLabel() {
			return localLedgerMask;
		}

		@Override
		public void setLabel(String label) {
			localLedgerMask = label;
		}

		@Override
		public boolean isFirstFlag() {
			return iterativeReflectionEnabled;
		}

		@Override
		public void setFirstFlag(boolean flag) {
			iterativeReflectionEnabled = flag;
		}

		@Override
		public int getIndex() {
			return maxReflectionCount;
		}

		@Override
		public void setIndex(int index) {
			maxReflectionCount = index;
		}

		@Override
		public boolean isSecondFlag() {
			return periodicalAllocationEnabled;
		}

		@Override
		public void setSecondFlag(boolean flag) {
			periodicalAllocationEnabled = flag;
		}

		@Override
		public int getCount() {
			return periodicalAllocationScale;
		}

		@Override
		public void setCount(int count) {
			periodicalAllocationScale = count;
		}

		/** The source ledger and its member tuple, as the settings tab's data source panel edits them. */
		@Override
		public com.misalia.app.common.selector.Selector getParameterConfig() {
			return new com.misalia.app.common.selector.Selector() {

				@Override
				public Label getKey() {
					return sourceLedgerLabel;
				}

				@Override
				public void setKey(Label key) {
					sourceLedgerLabel = key;
				}

				@Override
				public LabelList getSelection() {
					return sourceMemberTuple == null ? SortedTuple.EMPTY : sourceMemberTuple;
				}

				@Override
				public void setSelection(LabelList selection) {
					sourceMemberTuple = selection;
				}
			};
		}

		/** The spec's own number format, or null when it takes the default one. */
		@Override
		public com.misalia.basis.format.NumberFormatSpec getNumberFormat() {
			return com.misalia.basis.format.NumberFormatSpec.of(numberFormat);
		}

		@Override
		public void setNumberFormat(com.misalia.basis.format.NumberFormatSpec format) {
			numberFormat = format;
		}
	}

	/**
	 * The spec as its text, the document-spec element that {@link DocumentSpecs#parse(String)}
	 * reads back: its children in the order that DocumentSpecHandler takes them, each part written
	 * by its own writer. Empty optional parts are left out (the reader takes no empty element).
	 */
	public String toText() {
		StringBuilder b = new StringBuilder("<document-spec");
		com.misalia.basis.util.xml.XmlWriter.appendAttribute(b, "label", label);
		b.append('>');
		LocalizedString.appendElement(b, "name", document);
		com.misalia.basis.util.xml.XmlWriter.appendElement(b, "protected", protectedFlag);
		if (loopDisplayOption != null) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "loop-layout", loopDisplayOption.name());
		}
		com.misalia.basis.util.xml.XmlWriter.appendElement(b, "suppress-row-titles", suppressRowTitles);
		com.misalia.basis.util.xml.XmlWriter.appendElement(b, "source-ledger-label", sourceLedgerLabel);
		// The reader requires source-member-tuple with its text: a spec without one writes the empty tuple.
		com.misalia.basis.util.xml.XmlWriter.appendElement(b, "source-member-tuple",
				SortedTuple.formatTuple(sourceMemberTuple == null ? SortedTuple.EMPTY : sourceMemberTuple));
		if (localLedgerMask != null && !localLedgerMask.isEmpty()) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "local-mask", localLedgerMask);
		}
		if (numberFormat != null) {
			numberFormat.appendXml(b);
		}
		(reportFormat == null ? new ReportFormat() : reportFormat).appendXml(b);
		com.misalia.basis.util.xml.XmlWriter.appendElement(b, "flow-end-and-bal-net-writable", writable);
		if (iterativeReflectionEnabled) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "iterative-reflection-enabled", true);
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "max-reflection-count", maxReflectionCount);
		}
		if (periodicalAllocationEnabled) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "periodical-allocation-enabled", true);
			com.misalia.basis.util.xml.XmlWriter.appendElement(b, "periodical-allocation-scale", periodicalAllocationScale);
		}
		b.append("<parameter-specs>");
		for (ParameterSpec parameter : parameterSpecs) {
			parameter.appendXml(b);
		}
		b.append("</parameter-specs><column-axis-spec>");
		(columnAxis == null ? new Axis(false) : columnAxis).appendTo(b);
		b.append("</column-axis-spec><row-axis-spec>");
		(rowAxis == null ? new Axis(false) : rowAxis).appendTo(b);
		b.append("</row-axis-spec>");
		for (CellSpec cell : cellSpecs) {
			cell.appendXml(b);
		}
		if (importSpec != null) {
			importSpec.appendXml(b);
		}
		if (exportSpec != null) {
			exportSpec.appendXml(b);
		}
		if (triggers != null && !triggers.getTriggerList().isEmpty()) {
			b.append("<triggers>");
			for (Trigger trigger : triggers.getTriggerList()) {
				b.append("<trigger><action>");
				com.misalia.basis.util.xml.XmlWriter.appendElement(b, "type", trigger.getAction().getType().name());
				com.misalia.basis.util.xml.XmlWriter.appendElement(b, "label", trigger.getAction().label());
				b.append("</action></trigger>");
			}
			b.append("</triggers>");
		}
		return b.append("</document-spec>").toString();
	}

	/** The actions that the document's action list holds, in order. */
	public List<DocumentAction> getActionSpecs() {
		return getActionList().getActions();
	}

	/** The parameters that a document built from this specification asks for, in order. */
	public List<ParameterSpec> buildParameters(LedgerRegistry ledgers, com.misalia.app.common.textexp.ExpressionContext context) {
		return new ArrayList<>(getParameters());
	}
}
