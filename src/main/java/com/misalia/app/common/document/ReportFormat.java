/*
 * Holds a report's page and layout settings and moves them between an object-node tree, another
 * format, XML and rule checks. Font sizes and margins are gated by two custom flags. Their setters
 * do nothing while the flag is off, and flipping a flag resets that group to its defaults, so a
 * caller turns the flag on before setting values. saveReportFormat writes the settings as
 * attributes under child nodes, and copyTo pushes them through another format's setters. appendXml
 * emits optional parts only when they differ from their defaults, and collectRuleIssues runs the
 * static rule set plus the unit-expression check.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.TextMapExpression;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

@Description(value = "ja;帳票書式;en;Report Format")
public final class ReportFormat implements PrintSettings {
  /**
   * Passed to the annotation factory and to the argument check in appendXml, which names this
   * class when the buffer is rejected.
   */
  private static final Class OWNER_CLASS = ReportFormat.class;

  /**
   * The bilingual labels below name the node types and attributes written by saveReportFormat;
   * each row pairs a language code with its text.
   */
  private static final LocalizedString reportFormatLabel
      = LocalizedString.of(new String[][] {
          {"en", "Report Format"},
          {"ja", "帳票書式"}
      });
  private static final LocalizedString reportAppearanceLabel
      = LocalizedString.of(new String[][] {
          {"en", "Report Appearance"},
          {"ja", "帳票の体裁"}
      });
  private static final LocalizedString pageSizeLabel
      = LocalizedString.of(new String[][] {
          {"en", "Page Size"},
          {"ja", "用紙サイズ"}
      });
  private static final LocalizedString orientationLabel
      = LocalizedString.of(new String[][] {
          {"en", "Orientation"},
          {"ja", "用紙方向"}
      });
  private static final LocalizedString titleFontSizeLabel
      = LocalizedString.of(new String[][] {
          {"en", "Font size (title)"},
          {"ja", "フォントサイズ（タイトル）"}
      });
  private static final LocalizedString contentFontSizeLabel
      = LocalizedString.of(new String[][] {
          {"en", "Font size (contents)"},
          {"ja", "フォントサイズ（内容）"}
      });
  private static final LocalizedString marginLeftLabel
      = LocalizedString.of(new String[][] {
          {"en", "Margin(Left)"},
          {"ja", "マージン(左)"}
      });
  private static final LocalizedString marginTopLabel
      = LocalizedString.of(new String[][] {
          {"en", "Margin(Top)"},
          {"ja", "マージン(上)"}
      });
  private static final LocalizedString marginRightLabel
      = LocalizedString.of(new String[][] {
          {"en", "Margin(Right)"},
          {"ja", "マージン(右)"}
      });
  private static final LocalizedString marginBottomLabel
      = LocalizedString.of(new String[][] {
          {"en", "Margin(Bottom)"},
          {"ja", "マージン(下)"}
      });
  private static final LocalizedString suppressRowTitlesLabel
      = LocalizedString.of(new String[][] {
          {"en", "Suppress row titles"},
          {"ja", "行タイトル欄を表示しない"}
      });
  private static final LocalizedString suppressRowTitleHeadingsLabel
      = LocalizedString.of(new String[][] {
          {"en", "Suppress row title headings"},
          {"ja", "行タイトル欄の見出しを表示しない"}
      });
  private static final LocalizedString rowTitleWidthLabel
      = LocalizedString.of(new String[][] {
          {"en", "Row Title Width"},
          {"ja", "行タイトル欄の幅"}
      });
  private static final LocalizedString minRowTitleIndentLabel
      = LocalizedString.of(new String[][] {
          {"en", "Minimum Row Title Indent"},
          {"ja", "行タイトルインデント幅の最小値"}
      });
  private static final LocalizedString rowWiseLoopLayoutLabel
      = LocalizedString.of(new String[][] {
          {"en", "Row-wise Loop Layout"},
          {"ja", "行方向ループレイアウト"}
      });
  private static final LocalizedString columnTitleHeightLabel
      = LocalizedString.of(new String[][] {
          {"en", "Number of Column Title Lines"},
          {"ja", "列タイトルの行数"}
      });
  private static final LocalizedString unitIndicationLabel
      = LocalizedString.of(new String[][] {
          {"en", "Unit Indication"},
          {"ja", "単位表示"}
      });

  /**
   * Class-level annotation that acts as the group every rule below is built into.
   */
  private static final Annotation reportFormatGroup
      = AnnotationFactory.forClass(OWNER_CLASS);
  /**
   * Each rule is created with a key and then built against the group, so the six rules share one
   * owner annotation.
   */
  private static final Annotation titleFontSizeRule
      = new TitleFontSizeRule("061")
          .build(reportFormatGroup);
  private static final Annotation contentFontSizeRule
      = new ContentFontSizeRule("062")
          .build(reportFormatGroup);
  private static final Annotation marginLeftRule
      = new MarginLeftRule("063")
          .build(reportFormatGroup);
  private static final Annotation marginTopRule
      = new MarginTopRule("064")
          .build(reportFormatGroup);
  private static final Annotation marginRightRule
      = new MarginRightRule("065")
          .build(reportFormatGroup);
  private static final Annotation marginBottomRule
      = new MarginBottomRule("066")
          .build(reportFormatGroup);

  /**
   * The set evaluated against this object in collectRuleIssues; it lists the group annotation
   * first, followed by the six rules.
   */
  private static final AnnotationSet rules
      =new AnnotationSet(new Annotation[] {
          reportFormatGroup,
          titleFontSizeRule,
          contentFontSizeRule,
          marginLeftRule,
          marginTopRule,
          marginRightRule,
          marginBottomRule
      });

  /**
   * Range bounds for font sizes and margins; the setters in this class do not check values against
   * them.
   */
  static final int MIN_FONT_SIZE = 1;
  public static final int MAX_FONT_SIZE = 28;

  static final int MIN_MARGIN = 0;
  public static final int MAX_MARGIN = 72;

  private static final int DEFAULT_TITLE_FONT_SIZE = 14;
  private static final int DEFAULT_CONTENT_FONT_SIZE = 10;
  /**
   * Equal to MAX_MARGIN, so a reset margin sits at the top of the range, 72, rather than at the
   * bottom, 0.
   */
  private static final int DEFAULT_MARGIN = 72;

  private PaperSize pageSize = PaperSize.A4;
  private PageOrientation orientation = PageOrientation.PORTRAIT;

  /**
   * While false, setTitleFontSize and setContentFontSize ignore their arguments and the sizes stay
   * at 14 and 10.
   */
  private boolean customFontSize = false;

  private int titleFontSize = DEFAULT_TITLE_FONT_SIZE;

  private int contentFontSize = DEFAULT_CONTENT_FONT_SIZE;

  /**
   * While false, the four margin setters ignore their arguments and every margin stays at 72.
   */
  private boolean customMargins = false;
  private int marginLeft = DEFAULT_MARGIN;
  private int marginTop = DEFAULT_MARGIN;
  private int marginRight = DEFAULT_MARGIN;
  private int marginBottom = DEFAULT_MARGIN;

  /**
   * Defaults for the title layout; the setters clamp negative values to 0 but set no upper limit.
   */
  private int rowTitleWidth = 16;
  private int minRowTitleIndent = 8;
  private int columnTitleHeight = 2;
  /**
   * Starts as the shared EMPTY expression, so getUnitIndication returns that expression's source
   * until setUnitIndication is called.
   */
  private TextMapExpression unitText = TextMapExpression.EMPTY;
  private boolean cellProtected;
  /**
   * appendXml compares this against getDefault() by identity and omits the element when they
   * match.
   */
  private LoopDisplayOption rowWiseLoopLayout = LoopDisplayOption.getDefault();
  private boolean suppressRowTitles;
  private boolean suppressRowTitleHeadings;

  /**
   * Package-private, so formats are created only within this package, with every field at its
   * declared default.
   */
  ReportFormat() {
  }

  /**
   * Writes every setting of source into the node tree under node. The appearance child receives
   * the page, font, margin and row/column-title attributes. The unit-indication child receives the
   * unit text. Each node and attribute is fetched by key and label through the obtain calls, and
   * every value is passed through setter, so the caller decides how values are stored. op is
   * stamped on the root and on both children.
   */
  static void saveReportFormat(ObjectNode node, Operation op, ReportFormat source, AttributeSetter setter) {
    // store contents for report-format node
    node.setType("REPORT_FORMAT");
    node.setTypeName(reportFormatLabel);
    node.setActionType(op);

    // store contents for report-appearance node
    ObjectNode child = ObjectNode.obtain(node.getChildren(), "REPORT_APPEARANCE", reportAppearanceLabel);
    child.setActionType(op);
    // store property
    Attribute attrPageSize = Attribute.obtainByLabel(child.getProperties(), "PAGE_SIZE", pageSizeLabel);
    setter.apply(attrPageSize, source.getPageSize());
    Attribute attrOrientation = Attribute.obtainByLabel(child.getProperties(), "ORIENTATION", orientationLabel);
    setter.apply(attrOrientation, source.getOrientation());
    Attribute attrTitleFontSize = Attribute.obtainByLabel(child.getProperties(), "TITLE_FONT_SIZE", titleFontSizeLabel);
    setter.apply(attrTitleFontSize, source.getTitleFontSize());
    Attribute attrContentFontSize = Attribute.obtainByLabel(child.getProperties(), "CONTENT_FONT_SIZE", contentFontSizeLabel);
    setter.apply(attrContentFontSize, source.getContentFontSize());
    Attribute attrMarginLeft = Attribute.obtainByLabel(child.getProperties(), "MARGIN_LEFT", marginLeftLabel);
    setter.apply(attrMarginLeft, source.getMarginLeft());
    Attribute attrMarginTop = Attribute.obtainByLabel(child.getProperties(), "MARGIN_TOP", marginTopLabel);
    setter.apply(attrMarginTop, source.getMarginTop());
    Attribute attrMarginRight = Attribute.obtainByLabel(child.getProperties(), "MARGIN_RIGHT", marginRightLabel);
    setter.apply(attrMarginRight, source.getMarginRight());
    Attribute attrMarginBottom = Attribute.obtainByLabel(child.getProperties(), "MARGIN_BOTTOM", marginBottomLabel);
    setter.apply(attrMarginBottom, source.getMarginBottom());
    Attribute attrSuppressRowTitles =
        Attribute.obtainByLabel(child.getProperties(), "SUPPRESS_ROW_TITLES", suppressRowTitlesLabel);
    setter.apply(attrSuppressRowTitles, source.isSuppressRowTitles());
    Attribute attrSuppressRowTitleHeadings =
        Attribute.obtainByLabel(child.getProperties(), "SUPPRESS_ROW_TITLE_HEADINGS", suppressRowTitleHeadingsLabel);
    setter.apply(attrSuppressRowTitleHeadings, source.isSuppressRowTitleHeadings());
    Attribute attrRowTitleWidth = Attribute.obtainByLabel(child.getProperties(), "ROW_TITLE_WIDTH", rowTitleWidthLabel);
    setter.apply(attrRowTitleWidth, source.getRowTitleWidth());
    Attribute attrMinRowTitleIndent = Attribute.obtainByLabel(
        child.getProperties(), "MIN_ROW_TITLE_INDENT", minRowTitleIndentLabel);
    setter.apply(attrMinRowTitleIndent, source.getMinRowTitleIndent());
    Attribute attrRowWiseLoopLayout = Attribute.obtainByLabel(child.getProperties(), "LOOP_LAYOUT", rowWiseLoopLayoutLabel);
    setter.apply(attrRowWiseLoopLayout, source.getRowWiseLoopLayout());
    Attribute attrColumnTitleHeight = Attribute.obtainByLabel(
        child.getProperties(), "COLUMN_TITLE_HEIGHT", columnTitleHeightLabel);
    setter.apply(attrColumnTitleHeight, source.getColumnTitleHeight());

    // store contents for unit-indication node
    ObjectNode unitNode = ObjectNode.obtain(node.getChildren(), "UNIT_INDICATION", unitIndicationLabel);
    unitNode.setActionType(op);
    // store property
    Attribute attrUnitText = Attribute.obtainByLabel(unitNode.getProperties(), "UNIT_INDICATION", unitIndicationLabel);
    // The multi-language attribute kind is set before the value is applied, so the setter sees the
    // right type for the localized unit text.
    attrUnitText.setType(AttributeKind.MULTIL);
    setter.apply(attrUnitText, source.getUnitIndication());

    // store property
    Attribute attrCellProtected = Attribute.obtainByLabel(child.getProperties(), "IS_CELL_PROTECTED",
        DocumentSpec.protectCellsLabel);
    setter.apply(attrCellProtected, source.isCellProtected());
  }

  @Description(value = "ja;ページサイズ;en;page size")
  @Property
  public PaperSize getPageSize() {
    return this.pageSize;
  }

  public void setPageSize(PaperSize pageSize) {
    this.pageSize = pageSize;
  }

  @Description(value = "ja;用紙方向;en;orientation")
  @Property
  public PageOrientation getOrientation() {
    return this.orientation;
  }

  public void setOrientation(PageOrientation orientation) {
    this.orientation = orientation;
  }

  public boolean isCustomFontSize() {
    return customFontSize;
  }

  /**
   * Setting the same value returns early, so existing sizes survive. Any real change resets both
   * sizes. For example, turning the flag on after a title size of 20 yields 14 and 10, and turning
   * it back off also restores 14 and 10.
   */
  public void setCustomFontSize(boolean custom) {
    if (customFontSize == custom) {
      return;
    }
    this.customFontSize = custom;

    this.titleFontSize = DEFAULT_TITLE_FONT_SIZE;
    this.contentFontSize = DEFAULT_CONTENT_FONT_SIZE;
  }

  public int getTitleFontSize() {
    return titleFontSize;
  }

  /**
   * Silently ignored unless customFontSize is true; the size is not checked against MIN_FONT_SIZE
   * or MAX_FONT_SIZE.
   */
  public void setTitleFontSize(int size) {
    if (!customFontSize) {
      return;
    }
    this.titleFontSize = size;
  }

  public int getContentFontSize() {
    return contentFontSize;
  }

  /**
   * Same gate as setTitleFontSize: it has no effect until setCustomFontSize(true) has been called.
   */
  public void setContentFontSize(int size) {
    if (!customFontSize) {
      return;
    }
    this.contentFontSize = size;
  }

  public boolean isCustomMargins() {
    return customMargins;
  }

  /**
   * Works like setCustomFontSize: a call with the current value keeps the margins, and any change
   * sets all four margins back to 72.
   */
  public void setCustomMargins(boolean custom) {
    if (customMargins == custom) {
      return;
    }
    this.customMargins = custom;

    this.marginLeft = DEFAULT_MARGIN;
    this.marginTop = DEFAULT_MARGIN;
    this.marginRight = DEFAULT_MARGIN;
    this.marginBottom = DEFAULT_MARGIN;
  }

  public int getMarginLeft() {
    return marginLeft;
  }

  /**
   * Ignored unless customMargins is true; this holds for all four margin setters.
   */
  public void setMarginLeft(int margin) {
    if (!customMargins) {
      return;
    }
    this.marginLeft = margin;
  }

  public int getMarginTop() {
    return marginTop;
  }

  public void setMarginTop(int margin) {
    if (!customMargins) {
      return;
    }
    this.marginTop = margin;
  }

  public int getMarginRight() {
    return marginRight;
  }

  public void setMarginRight(int margin) {
    if (!customMargins) {
      return;
    }
    this.marginRight = margin;
  }

  public int getMarginBottom() {
    return marginBottom;
  }

  public void setMarginBottom(int margin) {
    if (!customMargins) {
      return;
    }
    this.marginBottom = margin;
  }

  public int getRowTitleWidth() {
    return rowTitleWidth;
  }

  /**
   * Negative widths clamp to zero: setRowTitleWidth(-5) stores 0, while 30 is stored unchanged.
   */
  public void setRowTitleWidth(int width) {
    this.rowTitleWidth = Math.max(width, 0);
  }

  public int getMinRowTitleIndent() {
    return minRowTitleIndent;
  }

  public int getColumnTitleHeight() {
    return columnTitleHeight;
  }

  /**
   * Clamps like the other title setters, so a negative height becomes 0.
   */
  public void setColumnTitleHeight(int height) {
    this.columnTitleHeight = Math.max(height, 0);
  }

  public void setMinRowTitleIndent(int indent) {
    this.minRowTitleIndent = Math.max(indent, 0);
  }

  /**
   * Reads back the text held by the current expression, which is EMPTY's source until a text has
   * been set.
   */
  public BaseLocalizedText getUnitIndication() {
    return unitText.getSource();
  }

  /**
   * Each call replaces the held expression with a new one built from text.
   */
  public void setUnitIndication(BaseLocalizedText text) {
    this.unitText = new TextMapExpression(text);
  }

  /**
   * Exposes the held expression to package code through its compiler type.
   */
  ExpressionCompiler getUnitExpression() {
    return unitText;
  }

  @Description(value = "ja;セル保護;en;cell protection")
  public boolean isCellProtected() {
    return cellProtected;
  }

  public void setCellProtected(boolean protect) {
    cellProtected = protect;
  }

  @Description(value = "ja;行方向ループレイアウト;en;row-wise loop layout")
  @Property(value = false)
  /**
   * The report format read here has no first-page setting, so a format is never a first page.
   */
  public boolean isFirstPage() {
    return false;
  }

  /**
   * The report format read here has no setting that disables it, so a format is always enabled.
   */
  public boolean isEnabled() {
    return true;
  }

  public LoopDisplayOption getRowWiseLoopLayout() {
    return rowWiseLoopLayout;
  }

  public void setRowWiseLoopLayout(LoopDisplayOption option) {
    this.rowWiseLoopLayout = option;
  }

  public boolean isSuppressRowTitles() {
    return suppressRowTitles;
  }

  public void setSuppressRowTitles(boolean suppress) {
    this.suppressRowTitles = suppress;
  }

  public boolean isSuppressRowTitleHeadings() {
    return suppressRowTitleHeadings;
  }

  public void setSuppressRowTitleHeadings(boolean suppress) {
    this.suppressRowTitleHeadings = suppress;
  }

  /**
   * Appends messages to out, which must be a mutable list. Rule results come first, then
   * unit-expression issues, so existing entries in out are kept ahead of both.
   */
  void collectRuleIssues(EvalEnvironment env, List<Message> out) {
    // check all rules against this object
    out.addAll(rules.evaluate(this, env));

    collectUnitIssues(env, out);
  }

  private void collectUnitIssues(EvalEnvironment env, List<Message> out) {
    // Asks the unit expression for its issues under the unit-indication formula type, evaluated in
    // env.
    out.addAll(unitText.collectElements(FormulaType.UNIT_INDICATION, env));
  }

  /**
   * Pushes each setting through format's public setters, so the clamps and gates apply on the
   * target. Font sizes and margins carry over only when the target's custom flags are already on.
   * The custom flags themselves are not passed.
   */
  void copyTo(ReportFormat format) {
    format.setPageSize(pageSize);
    format.setOrientation(orientation);
    format.setTitleFontSize(titleFontSize);
    format.setContentFontSize(contentFontSize);
    format.setMarginLeft(marginLeft);
    format.setMarginTop(marginTop);
    format.setMarginRight(marginRight);
    format.setMarginBottom(marginBottom);
    format.setSuppressRowTitles(suppressRowTitles);
    format.setSuppressRowTitleHeadings(suppressRowTitleHeadings);
    format.setRowTitleWidth(rowTitleWidth);
    format.setMinRowTitleIndent(minRowTitleIndent);
    format.setRowWiseLoopLayout(rowWiseLoopLayout);
    format.setColumnTitleHeight(columnTitleHeight);
    BaseLocalizedText unit = getUnitIndication();
    format.setUnitIndication(unit);
    format.setCellProtected(cellProtected);
  }

  /**
   * Appends one report-format element to out; a null buffer is rejected before anything is
   * written. Page size, orientation, row-title width, row-title indent and column-title height are
   * always written. Other settings appear only when they differ from their defaults, or when their
   * flag is set.
   */
  void appendXml(StringBuilder out) {
    ArgumentCheck.notNull(out, OWNER_CLASS, "appendXml", "buffer");

    out.append("<report-format>");

    XmlWriter.appendElement(out, "page-size", pageSize);
    XmlWriter.appendElement(out, "orientation", orientation);

    // specific font sizes
    if (customFontSize) {
      XmlWriter.appendValue(out, "title-font-size", titleFontSize);
      XmlWriter.appendValue(out, "content-font-size", contentFontSize);
    }

    // specific margins
    if (customMargins) {
      XmlWriter.appendValue(out, "margin-left", marginLeft);
      XmlWriter.appendValue(out, "margin-top",marginTop);
      XmlWriter.appendValue(out, "margin-right", marginRight);
      XmlWriter.appendValue(out, "margin-bottom", marginBottom);
    }

    if (suppressRowTitles) {
      XmlWriter.appendValue(out, "suppress-row-titles", true);
    }
    if (!suppressRowTitleHeadings) {
      XmlWriter.appendValue(out, "suppress-row-title-headings", false);
    }
    XmlWriter.appendValue(out, "row-title-width", rowTitleWidth);
    XmlWriter.appendValue(out, "row-title-indent", minRowTitleIndent);
    // The element is written only for a non-null layout that is not the default instance.
    if (rowWiseLoopLayout != null && rowWiseLoopLayout != LoopDisplayOption.getDefault()) {
      XmlWriter.appendElement(out, "row-wise-loop-layout", rowWiseLoopLayout);
    }
    XmlWriter.appendValue(out, "column-title-height", columnTitleHeight);

    // The unit-indication wrapper appears only when the source text has values; an empty text
    // writes nothing.
    if (unitText != null && !unitText.getSource().hasNoValues()) {
      out.append("<unit-indication>");
      unitText.getSource().appendXml(out);
      out.append("</unit-indication>");
    }

    // Written only when true, so an unprotected format has no protected element.
    if (cellProtected) {
      XmlWriter.appendValue(out, "protected", true);
    }

    out.append("</report-format>");
  }
}
