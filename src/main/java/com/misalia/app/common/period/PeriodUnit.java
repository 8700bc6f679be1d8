/*
 * Defines one period unit of a PeriodTable: a persisted label and localized name, written out as a
 * period-unit XML element and checked by annotation-based validation. Units are ordered by their
 * position in the owning table's unit list. precedes and precedesOrEquals read that list on every
 * call, so reordering the list changes their results.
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

/**
 * 期間単位
 */
@Caption(text = "ja;期間単位;en;Period Unit")
public final class PeriodUnit implements Item, Labeled, Named,
    com.misalia.app.common.model.CandidateEntry, com.misalia.app.common.item.ItemListHolder {
  private static final Class type = PeriodUnit.class;
  private static final LocalizedName logger = new LocalizedName(type);

  /**
   * periodUnitKey is the annotation for this class, and labelKey wraps it with the label
   * annotation; validate runs both of them through keys.
   */
  private static final Annotation periodUnitKey = AnnotationFactory.create(type);
  private static final Annotation labelKey = Label.annotation().wrap(periodUnitKey);
  private static final AnnotationSet keys = new AnnotationSet(
      new Annotation[] { periodUnitKey, labelKey });

  /**
   * Owning table, whose unit list gives this unit its position.
   */
  private final PeriodTable model;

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

  public boolean precedes(PeriodUnit unit) {
    // Compares positions in the table's unit list. With units [u0, u1, u2], u0.precedes(u2) is 0 <
    // 2, which is true; a unit never precedes itself, because i < i is false.
    return (model.getUnits().indexOf(this)) < (model.getUnits().indexOf(unit));
  }

  public boolean precedesOrEquals(PeriodUnit unit) {
    return ((this == unit) || (precedes(unit)));
  }

  public void appendXml(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, type, "appendXml", "buffer");
    // The label goes out as an attribute and the name as a child element, giving <period-unit
    // label=...><name .../></period-unit>.
    buffer.append("<period-unit");
    XmlWriter.appendAttribute(buffer, "label", label());
    buffer.append(">");
    LocalizedString.appendXml(buffer, "name", name);
    buffer.append("</period-unit>");
  }

  public String toXml() {
    StringBuilder builder = new StringBuilder();
    appendXml(builder);
    return builder.toString();
  }

  // - Class -

  public PeriodUnit(PeriodTable model) {
    this.model = model;
  }

  // - Descriptor -

  LabelEntry toDescriptor() {
    // Descriptor with a null first argument, carrying this unit's label and name.
    return new LabelEntry(null, label(), getName());
  }

  // - Validation -

  List<Message> validate() {
    // Runs the class and label annotations against this unit with a null context and returns their
    // messages.
    return keys.validate(this, null);
  }
}
