/*
 * Describes one view of a PeriodTable: a label, a localized name, a periodical flag and the label
 * of the unit the view accumulates by. ViewValidator checks that the flag and the accumulate-by
 * label are used as alternatives. A periodical view carries no unit; a non-periodical one resolves
 * its label to a unit through the owning table. The item-group accessors isUnset, isEmpty and
 * getValue delegate to these two properties, and appendXml writes all of them into a view element.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.entity.core.Caption;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

@Caption(text = "ja;表示形式;en;View")
public final class View implements Item, Labeled, Named,
    com.misalia.app.common.model.ValueGroupEntry, com.misalia.app.common.item.ItemGroup {
  private static final Class type = View.class;
  private static final LocalizedName logger = new LocalizedName(type);

  private static final Annotation viewKey = AnnotationFactory.create(type);
  private static final Annotation labelKey = Label.annotation().wrap(viewKey);
  /**
   * Besides the class and label annotations, validate runs ViewValidator, which reads the model
   * and accumulateBy fields directly.
   */
  private static final Annotation validator = new ViewValidator();
  private static final AnnotationSet keys = new AnnotationSet(
      new Annotation[] { viewKey, labelKey, validator });

  /**
   * Package-visible so ViewValidator can resolve the accumulate-by label against the table's
   * units.
   */
  final PeriodTable model;

  private Label label;

  @Override
  @Caption(text = "ja;ラベル;en;Label")
  @Persistent
  public Label label() {
    return label;
  }

  public void setLabel(Label label) {
    this.label = label;
  }

  private LocalizedString name = LocalizedString.EMPTY;

  @Override
  @Caption(text = "ja;名称;en;Name")
  @Persistent
  public LocalizedString getName() {
    return name;
  }

  public void setName(LocalizedString name) {
    this.name = name;
  }

  private boolean periodical;

  /** Whether the view is periodical ({@link #isPeriodical()}), as the period table editor asks. */
  @Override
  public boolean isUnset() {
    return isPeriodical();
  }

  /** Whether the view is periodical ({@link #isPeriodical()}), as the selection editor asks. */
  @Override
  public boolean isEmpty() {
    return isPeriodical();
  }

  /** The label of the unit that the view accumulates by ({@link #getAccumulateBy()}). */
  @Override
  public Label getValue() {
    return getAccumulateBy();
  }

  public boolean isPeriodical() {
    return periodical;
  }

  public void setPeriodical(boolean periodical) {
    this.periodical = periodical;
  }

  /**
   * Package-visible because ViewValidator reads it directly. It is stored as a label and turned
   * into a unit only through findPeriodUnit.
   */
  Label accumulateBy;

  public Label getAccumulateBy() {
    return accumulateBy;
  }

  public void setAccumulateBy(Label accumulateBy) {
    this.accumulateBy = accumulateBy;
  }

  public void appendXml(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, type, "appendXml", "buffer");
    buffer.append("<view");
    XmlWriter.appendAttribute(buffer, "label", label());
    XmlWriter.appendAttribute((Appendable) buffer, "periodical", isPeriodical());
    XmlWriter.appendAttribute(buffer, "accumulate-by", accumulateBy);
    buffer.append(">");
    LocalizedString.appendXml(buffer, "name", name);
    buffer.append("</view>");
  }

  public String toXml() {
    StringBuilder builder = new StringBuilder();
    appendXml(builder);
    return builder.toString();
  }

  // - Descriptor -

  LabelEntry toDescriptor() {
    // Descriptor with a null first argument, carrying this view's label and name.
    return new LabelEntry(null, label(), getName());
  }

  // - Class -

  View(PeriodTable model) {
    this.model = model;
  }

  /**
   * 表示形式の蓄計単位を求める
   * 
   * periodicalな表示形式の場合は、nullを返す
   */
  PeriodUnit findPeriodUnit() {
    // The lookup runs through the table on each call; nothing is cached here.
    return isPeriodical() ? null : model.findUnitByLabel(getAccumulateBy());
  }

  // - Validation -

  List<Message> validate() {
    // Returns the messages from the class, label and ViewValidator annotations, with a null
    // context.
    return keys.validate(this, null);
  }
}
