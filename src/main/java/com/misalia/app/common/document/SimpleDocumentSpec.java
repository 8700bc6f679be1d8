package com.misalia.app.common.document;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.util.xml.XmlWriter;

/**
 * 簡易ドキュメント定義 (simple-document-spec)。元の台帳と、次元ごとの割当を保持します。
 */
public final class SimpleDocumentSpec implements WatermarkDocument, com.misalia.app.common.spec.DocumentSpecStore,
		LayoutDocument, LayoutBinding, com.misalia.app.common.form.BasicFormRecord {

	private Label label;
	private LocalizedString name;
	private Label sourceLedger;
	private DocumentContext2 importSignType;
	private NumberFormat format;
	/** 帳票書式 (report-format)。読み込みでは読んだ書式がここに写されます。 */
	private final ReportFormat settings = new ReportFormat();
	/** 次元ごとの割当。定義に書かれた順です。 */
	private final Map<Label, DimensionAssignment> dimensionAssignments = new LinkedHashMap<>();

	/**
	 * simple-document-spec 要素の XML から読みます。
	 *
	 * @throws IllegalArgumentException XML として読めない場合
	 */
	public static SimpleDocumentSpec fromXml(String xml) {
		try {
			// The handlers match on an empty namespace URI and the local name.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader xr = factory.newSAXParser().getXMLReader();
			// The spec parser is pushed onto the handler before parsing starts; once parse
			// returns, it holds the spec that it built.
			ContextHandler handler = new ContextHandler();
			SimpleDocumentSpecParser parser = new SimpleDocumentSpecParser(handler);
			handler.push(parser);
			xr.setContentHandler(handler);
			xr.parse(new InputSource(new StringReader(xml)));
			return parser.getDocument();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// Every configuration, parse and read failure reaches the caller as one unchecked
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * simple-document-spec 要素の XML を、読み込み (SimpleDocumentSpecParser) が読む順に書いた
	 * {@link DocumentKey} を返します。
	 */
	public DocumentKey toDocument() {
		final StringBuilder buffer = new StringBuilder();
		buffer.append("<simple-document-spec");
		// A null label writes no label attribute at all.
		if (label != null) {
			XmlWriter.appendAttribute(buffer, "label", label);
		}
		buffer.append(">");
		LocalizedString.appendElement(buffer, "name", name);
		XmlWriter.appendElement(buffer, "source-ledger-label", sourceLedger);
		// The number-format element is written only when a format is set.
		if (format != null) {
			format.appendXml(buffer);
		}
		// report-format is required by the reader.
		settings.appendXml(buffer);
		XmlWriter.appendElement(buffer, "import-sign-type", importSignType);
		buffer.append("<dimension-assignments>");
		// Assignments are written in the map's insertion order, that is, the order in which their
		// dimensions were first added.
		for (DimensionAssignment assignment : dimensionAssignments.values()) {
			buffer.append("<dimension-assignment>");
			XmlWriter.appendElement(buffer, "dimension-label", assignment.getDimension());
			XmlWriter.appendElement(buffer, "position", assignment.getPosition());
			// The order element carries the assignment's level.
			XmlWriter.appendElement(buffer, "order", assignment.getLevel());
			XmlWriter.appendElement(buffer, "member-list-label", assignment.getMemberListLabel());
			XmlWriter.appendElement(buffer, "member-label", assignment.getMemberLabel());
			XmlWriter.appendElement(buffer, "translation-table-label", assignment.getTranslationTableLabel());
			buffer.append("</dimension-assignment>");
		}
		buffer.append("</dimension-assignments>");
		buffer.append("</simple-document-spec>");
		return new DocumentKey(buffer.toString());
	}

	/**
	 * 定義の変更を書きます。帳票書式の値を、変更前は前の値、変更後は値として子の行に書きます
	 * ({@link DocumentSpec} と同じ)。どちらの定義も null のことがあります。
	 */
	static void writeChanges(ObjectNode node, Operation op, SimpleDocumentSpec spec0, SimpleDocumentSpec spec1) {
		// Each side is passed as a getter reference, or as null when that spec is null, so an
		// added or a removed spec gives one null side.
		DocumentSpec.applyFormatChange(node, op, spec0 == null ? null : spec0::getSettings,
				spec1 == null ? null : spec1::getSettings);
	}

	/**
	 * この簡易定義から作るドキュメント定義。元の台帳、ラベル、名前、数値フォーマット、帳票書式と取り込みの符号表示
	 * タイプはそのまま移ります。次元の割当は位置 (position)、順序 (order) の順に、バックグラウンドは特定メンバで
	 * 元帳メンバータプルに、パラメータはメンバリストのパラメータに、横軸と縦軸はメンバリストのループを入れ子にして
	 * 置きます。各軸の一番内側 (ループがなければ軸の直下) には列・行を一つ置きます。
	 */
	public DocumentSpec toMasterSpec() {
		// The assignments are copied before sorting, which leaves the map's insertion order, and
		// so the XML order, unchanged.
		final List<DimensionAssignment> assignments = new ArrayList<>(dimensionAssignments.values());
		assignments.sort(DimensionAssignment.comparator);
		final Map<Label, Label> members = new LinkedHashMap<>();
		final List<ParameterSpec> parameters = new ArrayList<>();
		final Axis columnAxis = new Axis(false);
		final Axis rowAxis = new Axis(false);
		CompositeNode columnParent = columnAxis;
		CompositeNode rowParent = rowAxis;
		for (DimensionAssignment assignment : assignments) {
			// An assignment without a position is left out of the full spec entirely.
			if (assignment.getPosition() == null) {
				continue;
			}
			switch (assignment.getPosition()) {
			case BACKGROUND:
				// A background assignment with no particular member adds nothing to the member
				// tuple.
				if (assignment.getMemberLabel() != null) {
					members.put(assignment.getDimension(), assignment.getMemberLabel());
				}
				break;
			case PARAMETERS:
				// The parameter is given the list being built, as it stands before this parameter
				// is added.
				parameters.add(new ParameterSpec(parameters, null, toMemberListSpec(assignment)));
				break;
			case COLUMN_AXIS:
				// Each column-axis assignment nests inside the loop returned for the previous one:
				// with A at order 1 and B at order 2, the tree becomes axis, then loop A, then
				// loop B. With no assignments, the parent stays the axis itself.
				columnParent = addLoop(columnParent, assignment);
				break;
			case ROW_AXIS:
				rowParent = addLoop(rowParent, assignment);
				break;
			}
		}
		// The single editable column and row go under the innermost parent of each axis.
		columnParent.addChild(new EditableColumnRowSpec());
		rowParent.addChild(new EditableColumnRowSpec());
		final ImportSpec importSpec = new ImportSpec();
		importSpec.setSignType(importSignType);
		// The background members are gathered in assignment order and then turned into a sorted
		// tuple.
		final DocumentSpec spec = new DocumentSpec(sourceLedger, SortedTuple.fromMap(members), null, false,
				LoopDisplayOption.getDefault(), false, parameters, settings, false, false, 0, false, 0, columnAxis,
				rowAxis, new ArrayList<CellSpec>(), importSpec, null, new Triggers());
		spec.setLabel(label);
		spec.setDocument(name);
		// With no number format, the DocumentSpec keeps the one it was built with.
		if (format != null) {
			spec.setNumberFormat(format);
		}
		return spec;
	}

	/** 割当のメンバリストのループを parent の下に加え、そのループを返します。 */
	private static CompositeNode addLoop(CompositeNode parent, DimensionAssignment assignment) {
		// The loop's items refer by label to the dimension's predefined member list, the same REF
		// form that toMemberListSpec uses.
		final LoopSpec loop = new LoopSpec();
		loop.getItemDefinition().setDimensionLabel(assignment.getDimension());
		loop.getItemDefinition().setType(MemberListSpecType.REF);
		loop.getItemDefinition().setMemberListLabel(assignment.getMemberListLabel());
		parent.addChild(loop);
		return loop;
	}

	/** 割当の次元の、定義済みメンバリスト (member-list-label) を使うメンバリストの定義。 */
	private static MemberListSpec toMemberListSpec(DimensionAssignment assignment) {
		final MemberListSpec spec = new MemberListSpec();
		spec.setDimensionLabel(assignment.getDimension());
		spec.setType(MemberListSpecType.REF);
		spec.setMemberListLabel(assignment.getMemberListLabel());
		return spec;
	}

	/** 帳票書式 (report-format)。 */
	ReportFormat getSettings() {
		return settings;
	}

	/**
	 * 次元ごとの割当を、定義に書かれた順に台帳の定義と照らし合わせます。
	 *
	 * @return 見つかった誤り (なければ空)
	 */
	public List<Message> validate(LedgerRegistry ledgers, Collection<Label> syntheticKeys) {
		final List<Message> results = new ArrayList<>();
		for (DimensionAssignment assignment : dimensionAssignments.values()) {
			assignment.collectErrors(ledgers, syntheticKeys, results);
		}
		return results;
	}

	/**
	 * 次元の割当。まだなければ作って加えます。
	 */
	DimensionAssignment getOrCreateDimensionAssignment(Label dimension) {
		// The first call for a dimension creates its assignment and later calls return the same
		// object, so edits made through getSection or getMemberSpec change this spec and appear in
		// the XML it writes.
		return dimensionAssignments.computeIfAbsent(dimension, DimensionAssignment::new);
	}

	void setImportSignType(DocumentContext2 importSignType) {
		this.importSignType = importSignType;
	}

	void setFormat(NumberFormat format) {
		this.format = format;
	}

	void setSourceLedger(Label sourceLedger) {
		this.sourceLedger = sourceLedger;
	}

	void setName(LocalizedString name) {
		this.name = name;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	/*
	 * The Contributor's simple form editor: report format, import sign type, number format and the
	 * state as a whole.
	 */

	@Override
	public ReportFormat getPrintSettings() {
		return settings;
	}

	@Override
	public DocumentChoice getDocumentChoice() {
		return importSignType;
	}

	@Override
	public void setDocumentChoice(DocumentChoice choice) {
		// The choice must be a DocumentContext2; any other kind fails with a ClassCastException.
		importSignType = (DocumentContext2) choice;
	}

	@Override
	public com.misalia.basis.format.NumberFormatSpec getFormat() {
		return com.misalia.basis.format.NumberFormatSpec.of(format);
	}

	@Override
	public void setFormat(com.misalia.basis.format.FormatSpec format) {
		this.format = format;
	}

	@Override
	public com.misalia.basis.model.dimension.DimensionName getDimensionName() {
		// A null source ledger gives a null dimension name.
		return sourceLedger == null ? null : new com.misalia.basis.model.dimension.DimensionName(sourceLedger);
	}

	@Override
	public void setDimensionName(com.misalia.basis.model.dimension.DimensionName ledger) {
		// A null argument clears the source ledger.
		sourceLedger = ledger == null ? null : ledger.label();
	}

	@Override
	public Section getSection(com.misalia.basis.model.dimension.DimensionName dimension) {
		// Asking for any dimension adds an assignment for it, even when nothing is set on it
		// afterwards.
		return getOrCreateDimensionAssignment(dimension.label());
	}

	@Override
	public DocumentState getState() {
		// The state is a text snapshot of the spec, so later edits do not change a state already
		// returned.
		return new DocumentState(toText());
	}

	/*
	 * The Manager's simple spec editor: the source ledger, the name, each dimension's assignment
	 * and the spec as it stands.
	 */

	@Override
	public Label getAxis() {
		return sourceLedger;
	}

	@Override
	public void setAxis(Label ledger) {
		sourceLedger = ledger;
	}

	@Override
	public LocalizedString getName() {
		return name;
	}

	@Override
	public com.misalia.app.common.spec.MemberSpec getMemberSpec(Label dimension) {
		return getOrCreateDimensionAssignment(dimension);
	}

	/** A copy of the spec as it stands, which later edits of this one leave as it is. */
	@Override
	public SimpleDocumentSpec build() {
		return fromXml(toText());
	}

	/**
	 * The spec's text: the simple-document-spec XML that {@link #fromXml} reads.
	 */
	public String toText() {
		return toDocument().getValue();
	}


	/** The document that the form page's layout editor edits: a copy of this spec (see {@link #build()}). */
	@Override
	public LayoutBinding getBinding() {
		// Each call returns a new copy, so edits made through the returned binding never reach
		// this spec.
		return build();
	}

	@Override
	public DocumentKey getXml() {
		return toDocument();
	}
}
