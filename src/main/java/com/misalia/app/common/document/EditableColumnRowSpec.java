/*
 * Models one editable column or row: a label, a name, a title expression, two suppression flags, a
 * value spec of dimensions and a block list of members. The node takes no children: getChildren is
 * empty and the three structural calls throw, even though isLeaf returns false. appendTo writes it
 * as XML, the layout visitor enters and leaves it, and collectIssues gathers messages from the
 * title, dimensions and members. getStyles and getKeys merge the parent's entries with this node's
 * dimension axis, so the node must have a parent.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.TextMapExpression;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Description(value = 
		"ja;列・行仕様;en;column/row specification")
public final class EditableColumnRowSpec
	extends DocumentNode2
	implements Item, AxisElement, com.misalia.app.common.config.LabelConfig, DocumentHeader, com.misalia.basis.label.SourceProvider {


  static final com.misalia.basis.number.NumberFormat defaultStyle =
      ValueSpec.defaultFormat;

  /**
   * Fallback title used unless the parent is a loop with a target dimension.
   */
  static final BaseLocalizedText defaultTitle =
      new BaseLocalizedText(new String[][] { { "en", "\"Column/Row Title\"" },
          { "ja", "\"列/行タイトル\"" } });

  private static final Class ownerClass = EditableColumnRowSpec.class;

  private static final LocalizedName logger =
      new LocalizedName(ownerClass);

  private static final Annotation classKey = AnnotationFactory.forClass(ownerClass);

  private static final AnnotationSet keyList = new AnnotationSet(
      new Annotation[] { classKey });

  // ラベル　
  private Label label = null;

  // 名前　
  private LocalizedString name;

  // タイトル
  private TextMapExpression title = TextMapExpression.EMPTY;

  // 抑止フラグ
  private boolean suppressed;

  // 罫線抑止フラグ
  private boolean suppressBorders;

  // 次元仕様
  private final ValueSpec dimensions;

  // ブロック・リスト
  private final BlockList members;

  public EditableColumnRowSpec() {
    dimensions = new ValueSpec();
    members = new BlockList();
  }

  EditableColumnRowSpec(final String level, final String label,
      final BaseLocalizedText title2, final ValueSpec dimension,
      final BlockList memberSet) {
    // The level text is trimmed and parsed as an int for the id, so non-numeric text throws
    // NumberFormatException.
    setId(Integer.parseInt(level.trim()));
    this.label = Label.parse(label);
    title = new TextMapExpression(title2);
    dimensions = dimension;
    members = memberSet;
  }

  @Override
  public ScopeType getType() {
    return ScopeType.COLUMN_ROW;
  }

  @Override
  public boolean isLeaf() {
    // Returns false even though this node has no children.
    return false;
  }

  @Override
  public List<ElementNode> getChildren() {
    return Collections.emptyList();
  }

  @Override
  public void addChild(final ElementNode in) {
    // Structural changes are not supported on this node.
    throw new UnsupportedOperationException("EditableColumnRowSpec.add");
  }

  @Override
  public void insertChild(final int index, final ElementNode in) {
    throw new UnsupportedOperationException("EditableColumnRowSpec.add");
  }

  @Override
  public ElementNode getChild(final int index) {
    throw new UnsupportedOperationException("EditableColumnRowSpec.remove");
  }

  /**
   * Gets the position of this element within its root axis.
   *
   * @return the position, or -1 if there is no root axis.
   */
  public int getMaxChildDepth() {
    // Despite the name, this returns this node's index within its root axis, or -1 without one.
    final Axis root = getRootAxis();
    if (root == null) {
      return -1;
    }
    return root.indexOf(this);
  }

  /**
   * Gets the label.
   * 
   * @return the label.
   */
  @Override
  @Description(value =
      "ja;ラベル;en;Label")
  public @Property(value = false)
  Label label() {
    return label;
  }

  public void setLabel(final Label label2) {
    // An empty label is stored as null, so label() never returns an empty label.
    if (label2 == null || label2.toString().length() == 0) {
      label = null;
    } else {
      label = label2;
    }
  }

  @Override
  @Description(value =
      "ja;名前;en;Name")
  public @Property(value = false)
  LocalizedString getName() {
    return name;
  }

  public void setName(final LocalizedString in) {
    name = in;
  }

  /** The name, as the names display shows the node (three spaces for none). */
  @Override
  public LocalizedString getSource() {
    return name;
  }

  public BaseLocalizedText getTitle() {
    return title.getSource();
  }

  public void setTitle(final BaseLocalizedText title2) {
    title = new TextMapExpression(title2);
  }

  // 親がループ仕様で対象次元がある場合、その現在メンバ名を既定タイトルとする
  private BaseLocalizedText computeDefaultTitle() {
    // With a loop parent whose target dimension prints as Region, the title becomes
    // Region!@CUR.Name under the en key only; any other case falls back to defaultTitle.
    if (getParent() == null) {
      return defaultTitle;
    }

    if (getParent().getType() != ScopeType.LOOP) {
      return defaultTitle;
    }

    final LoopSpec loop = (LoopSpec) getParent();
    if (loop.getTargetDimension() == null) {
      return defaultTitle;
    }

    final String diffName = 
    		loop.getTargetDimension() + "!@CUR.Name";
    return new BaseLocalizedText(
    		new String[][] {{ "en", diffName}});
  }

  /**
   * Resets the title to its default.
   */
  public void resetTitle() {
    setTitle(computeDefaultTitle());
  }

  /**
   * Sets the defaults of a spec just added to its parent: the title ({@link #resetTitle()}).
   */
  public void initDefaults() {
    // Call this after the node has been added to its parent, because the default title depends on
    // that parent.
    resetTitle();
  }

  public ExpressionCompiler getTitleBinding() {
    return title;
  }

  public boolean isSuppressed() {
    return suppressed;
  }

  public void setSuppressed(final boolean flag) {
    suppressed = flag;
  }

  public boolean isSuppressBorders() {
    return suppressBorders;
  }

  public void setSuppressBorders(final boolean flag) {
    suppressBorders = flag;
  }
  
  String describe2() {
    // The index is shown one-based: at index 2 with label L this gives (3)L, with no label (3) - ,
    // and outside an axis (0).
    return "(" + (getMaxChildDepth() + 1) + ")"
        + (label() == null ? " - " : label().toString());
  }

  public ValueSpec getDimensions() {
    return dimensions;
  }

  public BlockList getMembers() {
    return members;
  }

  @Override
  public void appendTo(final StringBuilder out) {
    // A null buffer is rejected before anything is written.
    ArrayUtil.checkNotNull(out, ownerClass, "appendXml", "buffer");

    // Writes the attributes id, label, suppressed and suppress-borders, then the name, title,
    // dimensions and member blocks, in that order.
    out.append("<column-row-spec");
    XmlWriter.appendAttribute(out, "id", getLevel());
    XmlWriter.appendAttribute(out, "label", label);
    XmlWriter.appendAttribute(out, "suppressed", suppressed);
    XmlWriter.appendAttribute(out, "suppress-borders", suppressBorders);
    out.append(">");

    LocalizedString.appendElement(out, "name", name);

    if (title != null) {
      out.append("<title>");
      title.getSource().appendXml(out);
      out.append("</title>");
    }

    dimensions.appendXml(out);
    members.appendBlocks(out);

    out.append("</column-row-spec>");
  }

  @Override
  VisitDecision computeLayout(final AbstractTypeVisitor v) {
    return v.visitColumnRow(this);
  }

  @Override
  void applyLayout(final AbstractTypeVisitor v) {
    v.leaveColumnRow(this);
  }

  void collectIssues(final ExpressionContext currentScope,
      final EvalEnvironment env, final LedgerRegistry ledger, 
      final List<Message> result) {
    // Messages are appended in order: annotation checks, title expression, dimension settings,
    // then member blocks.
    result.addAll(keyList.validate(this, null));

    // タイトル式
    result.addAll(title.collectElements(FormulaType.TITLE_EXPRESSIONS, env));

    // 次元設定
    dimensions.collectItems(currentScope, env, ledger, result);

    // メンバー設定
    members.evaluateBlocks(currentScope, env, result);
  }

  /**
   * Gets label of dimension.
   *
   * @return label of dimension.
   */
  public Label getDimensionLabel() {
    return dimensions.getSourceRef().getLabel();
  }

  @Override
  Map<Label, MemberSetFactory> getStyles() {
    final Map<Label, MemberSetFactory> styleMap =
        new HashMap<Label, MemberSetFactory>();
    // Parent entries go in first, so this node's dimension axis entries replace any with the same
    // label; the caller gets a read-only map.
    styleMap.putAll(getParent().getStyles());
    styleMap.putAll(SortedTuple.toRefMap(
        getDimensionAxis()));
    return Collections.unmodifiableMap(
        styleMap);
  }

  @Override
  Set<Label> getKeys() {
    final Set<Label> keys = new HashSet<Label>();
    // Union of the parent's keys and this node's axis labels, returned as a new mutable set.
    keys.addAll(getParent().getKeys());
    keys.addAll(getDimensionAxis().getLabels());
    return keys;
  }

  /**
   * Gets dimension axis for this column/row.
   * 
   */
  public LabelList getDimensionAxis() {
    return dimensions.getSourceRef().getSelection();
  }

  /**
   * Gets depth of this element.
   * Returns 1 unconditionally.
   *
   * @return depth of this element.
   */
  @Override
  int computeDepth() {
    // Fixed at 1, whatever the dimensions or members hold.
    return 1;
  }

  /**
   * The item's id ({@link #getLevel()}), which cell spec keys name.
   */
  @Override
  public int getKey() {
    return getLevel();
  }

  /**
   * The item's position among its axis's items, or -1 outside an axis.
   */
  @Override
  public int getIndex() {
    Axis axis = getRootAxis();
    // Looks the node up in the root axis's items list.
    return axis == null ? -1 : axis.getItems().indexOf(this);
  }

  /** The number form of the column or row: the value spec of its dimensions. */
  public com.misalia.app.common.spec.WatermarkSpec getNumberForm() {
    return getDimensions();
  }

  /** The cases of the column or row: its member blocks. */
  public CaseEntryHolder getCases() {
    return getMembers();
  }
}
