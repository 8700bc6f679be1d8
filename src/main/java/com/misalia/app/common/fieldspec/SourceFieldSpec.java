/*
 * Built source field of a transformation specification, created by SourceFieldFactory with its
 * position. It writes itself as a source-field-spec XML element, and it compares and hashes over
 * the same five properties: label, name, value flag, items and translation label.
 * TransformationSpec calls appendTo when writing the whole specification and collectProblems when
 * gathering errors, passing a shared message list that this class only appends to.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Collection;
import java.util.List;

/**
 * Specification of a source field.
 */
public final class SourceFieldSpec extends TableField {
  private static final Annotation LOG = AnnotationFactory.forClass(SourceFieldSpec.class);
  /**
   * Annotation set holding only this class's own annotation; collectProblems validates each spec
   * against it.
   */
  private static final AnnotationSet DEFAULT_FILTER = new AnnotationSet(new Annotation[] {LOG});

  SourceFieldSpec(SourceFieldFactory builder, int position) {
    super(builder, position);
  }

  @Override
  public void appendTo(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, ClassHolder.ownerClass, "appendXml", "buffer");
    buffer.append("<source-field-spec");
    XmlWriter.appendAttribute(buffer, "label", label());
    buffer.append(">");
    if (name() != null) {
      buffer.append("<name>");
      name().appendTo(buffer);
      buffer.append("</name>");
    }
    // The is-value element is written only when the flag is true, so a false flag leaves no
    // element in the output.
    if (isValue()) {
      XmlWriter.appendElement(buffer, "is-value", isValue());
    }
    XmlWriter.appendElement(buffer, "value-field-key", Charsets.toText(getItems()));
    XmlWriter.appendElement(buffer, "translation-table-label", getTranslationLabel());
    buffer.append("</source-field-spec>");
  }

  public String toXmlString() {
    StringBuilder tmpBuffer = new StringBuilder();
    appendTo(tmpBuffer);
    return tmpBuffer.toString();
  }

  /**
   * Equality compares all properties of this specification with the other specification.
   * <p>
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SourceFieldSpec)) {
      return false;
    }
    SourceFieldSpec that = (SourceFieldSpec) obj;
    if (ArrayUtil.differs(this.label(), that.label())) {
      return false;
    }
    if (ArrayUtil.differs(this.name(), that.name())) {
      return false;
    }
    if (ArrayUtil.differs(Boolean.valueOf(this.isValue()), Boolean.valueOf(that.isValue()))) {
      return false;
    }
    if (ArrayUtil.differs(this.getItems(), that.getItems())) {
      return false;
    }
    if (ArrayUtil.differs(this.getTranslationLabel(), that.getTranslationLabel())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds label, name, value flag, items and translation label with multiplier 29, matching what
    // equals compares; a true flag is multiplied by 29 twice, so it adds 841 to the result.
    return 29 * (29 * (29
        * (29 * ArrayUtil.hash(label()) + ArrayUtil.hash(name()))
        + (isValue() ? 1 : 0)) + ArrayUtil.hash(getItems()))
        + ArrayUtil.hash(getTranslationLabel());
  }

  void collectProblems(Collection<Label> translationLabels, List<Message> messages) {
    messages.addAll(DEFAULT_FILTER.validate(this, null));

    // A translation label that is not set is not reported; only a set label missing from
    // translationLabels adds message 003 with this spec and that label.
    if (getTranslationLabel() != null && !translationLabels.contains(getTranslationLabel())) {
      messages.add(ErrorCodes.LOGGER.format("003", new Object[] {this, getTranslationLabel()}));
    }
  }

  @Override
  public FieldExpression getField() {
    return null;
  }
}
