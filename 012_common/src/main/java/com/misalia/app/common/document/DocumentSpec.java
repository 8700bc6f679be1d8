package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.number.NumberFormat;

/**
 * ドキュメント定義 (document-spec) の内容。{@link DocumentSpecHandler} が読んだ値を保持し、
 * {@link #build()} で {@link DocumentDefinition} を作ります。
 */
public final class DocumentSpec {

	/** セル保護の属性名。 */
	static final LocalizedString protectCellsLabel = LocalizedString.parse("ja;セル保護;en;protect cells");

	private final Label sourceLedgerLabel;
	private final LabelList sourceMemberTuple;
	private final String localLedgerMask;
	private final boolean protectedFlag;
	private final LoopDisplayOption loopDisplayOption;
	private final boolean suppressRowTitles;
	/** パラメータの定義。{@link DefaultItemFactory} が作る項目もこの一覧に属します。 */
	final List<ParameterSpec> parameterSpecs;
	private final ReportFormat reportFormat;
	private final boolean writable;
	private final boolean iterativeReflectionEnabled;
	private final int maxReflectionCount;
	private final boolean periodicalAllocationEnabled;
	private final int periodicalAllocationScale;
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
	 * この定義から作る {@link DocumentDefinition}。
	 */
	public DocumentDefinition build() {
		return DocumentDefinition.of(this);
	}

	/** 定義の名前 (ラベルの文字列、ラベルがなければ空文字列)。 */
	public String getName() {
		return label == null ? "" : label.toString();
	}

	public Label getLabel() {
		return label;
	}

	void setLabel(Label label) {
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

	List<ParameterSpec> getParameters() {
		return parameterSpecs;
	}

	public ReportFormat getFormat() {
		return reportFormat;
	}

	public Axis getColumnAxisSpec() {
		return columnAxis;
	}

	public Axis getRowAxisSpec() {
		return rowAxis;
	}
}
