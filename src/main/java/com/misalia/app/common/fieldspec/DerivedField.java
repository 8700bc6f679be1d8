/*
 * A derived field keeps the expression its builder supplied. It writes itself as a
 * derived-field-spec XML element and reports unknown expression labels and translation tables as
 * messages. It compares to other derived fields by value.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Collection;
import java.util.List;

/**
 * Specification of a derived field: its value is its expression formatted against the row.
 */
public final class DerivedField extends TableField {

  private final FieldExpression field;

  DerivedField(DerivedFieldBuilder builder, int position) {
    super(builder, position);
    this.field = builder.getField();
  }

  @Override
  public FieldExpression getField() {
    return field;
  }

  @Override
  public void appendTo(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, ClassHolder.ownerClass, "appendXml", "buffer");
    buffer.append("<derived-field-spec");
    XmlWriter.appendAttribute(buffer, "label", label());
    buffer.append(">");
    if (name() != null) {
      buffer.append("<name>");
      name().appendTo(buffer);
      buffer.append("</name>");
    }
    // The is-value element is written only when the field is a value, so a non-value field's XML
    // leaves it out instead of writing false.
    if (isValue()) {
      XmlWriter.appendElement(buffer, "is-value", isValue());
    }
    XmlWriter.appendElement(buffer, "expression", field == null ? null : field.getText());
    XmlWriter.appendElement(buffer, "value-field-key", Charsets.toText(getItems()));
    XmlWriter.appendElement(buffer, "translation-table-label", getTranslationLabel());
    buffer.append("</derived-field-spec>");
  }

  /**
   * Error "001" for each label of the expression that the filter does not know, and "003" when
   * the translation label is not among the known labels.
   */
  void collectErrors(CellExpression cells, Collection<Label> translationLabels,
      List<Message> messages) {
    // A field without an expression skips the label check, so only its translation label can then
    // produce an error.
    if (field != null) {
      for (Label label : field.getLabels()) {
        if (!cells.getNameTable().hasLabel(label)) {
          messages.add(ErrorCodes.LOGGER.format(ErrorCodes.CODE_001, new Object[] {this, label}));
        }
      }
    }
    // A null translation label is never an error. For example, a translation label T checked
    // against the known labels {A, B} adds one CODE_003 message carrying this field and T.
    if (getTranslationLabel() != null && !translationLabels.contains(getTranslationLabel())) {
      messages.add(ErrorCodes.LOGGER.format(ErrorCodes.CODE_003,
          new Object[] {this, getTranslationLabel()}));
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DerivedField)) {
      return false;
    }
    DerivedField that = (DerivedField) obj;
    // Expressions are compared by their text rather than by FieldExpression equality, so two
    // fields whose expressions are written the same are equal.
    return ArrayUtil.isEqual((Object) label(), (Object) that.label())
        && ArrayUtil.isEqual((Object) name(), (Object) that.name())
        && isValue() == that.isValue()
        && ArrayUtil.isEqual((Object) getItems(), (Object) that.getItems())
        && ArrayUtil.isEqual((Object) getTranslationLabel(), (Object) that.getTranslationLabel())
        && ArrayUtil.isEqual((Object) (field == null ? null : field.getText()),
            (Object) (that.field == null ? null : that.field.getText()));
  }

  @Override
  public int hashCode() {
    // Only the label and the translation label feed the hash. Both are among the values equals
    // compares, so equal fields hash alike.
    return 29 * ArrayUtil.hash(label()) + ArrayUtil.hash(getTranslationLabel());
  }
}
