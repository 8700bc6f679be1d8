/*
 * Holds the source and derived field specs built by SpecBuilder as read-only lists, plus a label
 * index over both. The value-field queries and the error checks read that index, and the XML
 * output writes both lists. Error collection runs in order: per-field checks, then a
 * duplicate-label check over both lists, and only if those found nothing, a dependency-cycle check
 * through a Traversal. createTransformation hands the spec to a BufferedRowWriter for row
 * processing.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.graph.Traversal;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A transformation specification made of source and derived field specifications.
 */
public final class TransformationSpec implements com.misalia.basis.entity.core.Style {

  private final List<SourceFieldSpec> sourceFields;
  private final List<DerivedField> derivedFields;
  /**
   * Built once in the constructor; the value-field queries and the label set used when checking
   * derived fields both read from it.
   */
  private final Map<Label, TableField> fieldsByLabel;


  /**
   * Creates a specification from its source and derived fields.
   */
  TransformationSpec(List<SourceFieldSpec> sources, List<DerivedField> derived) {
    // The lists are wrapped as views rather than copied, so later changes to the passed lists
    // would still show through.
    sourceFields = Collections.unmodifiableList(sources);
    derivedFields = Collections.unmodifiableList(derived);

    Map<Label, TableField> byLabel = new HashMap<>();
    indexByLabel(sourceFields, byLabel);
    // Derived fields are indexed after source fields, and later entries replace earlier ones, so
    // on a shared label the derived field wins and the map can hold fewer entries than
    // getFieldCount.
    indexByLabel(derived, byLabel);
    this.fieldsByLabel = Collections.unmodifiableMap(byLabel);
  }

  /**
   * Returns the list of derived fields.
   */
  public List<DerivedField> getDerivedFields() {
    return derivedFields;
  }

  /**
   * Returns the list of source fields.
   */
  public List<SourceFieldSpec> getSourceFields() {
    return sourceFields;
  }

  /**
   * Returns whether any field is a value field.
   */
  public boolean hasEnabledDerivedFields() {
    // This walks the label map, so a field displaced by a duplicate label is not seen here, nor in
    // enabledIndexes or the count.
    for (TableField f : fieldsByLabel.values()) {
      if (f.isValue()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the sorted indexes of the value fields.
   */
  int[] enabledIndexes() {
    // The count pass and the fill pass walk the same unchanged map, so the array is filled
    // exactly; sorting then orders it, for example value fields at 5, 0 and 3 give {0, 3, 5}.
    int count = countEnabledDerivedFields();
    int[] indexes = new int[count];
    int position = 0;
    for (TableField f : fieldsByLabel.values()) {
      if (f.isValue()) {
        indexes[position++] = f.getIndex();
      }
    }
    Arrays.sort(indexes);
    return indexes;
  }

  private int countEnabledDerivedFields() {
    int count = 0;
    for (TableField f : fieldsByLabel.values()) {
      if (f.isValue()) {
        count++;
      }
    }
    return count;
  }


  /**
   * Creates a traversal over the fields of this specification, used to find dependency cycles.
   */
  Traversal<TableField> createTraversal(LedgerRegistry registry) {
    // The traversal walks fields through a FieldLookup built from this spec and a CellExpression
    // over the registry.
    FieldLookup lookup = new FieldLookup(this, new CellExpression(registry));
    return new Traversal<>(lookup);
  }

  /**
   * Returns the number of source fields specified.
   */
  int getSourceCount() {
    return sourceFields.size();
  }

  /**
   * Returns the number of derived fields specified.
   */
  int getDerivedCount() {
    return derivedFields.size();
  }

  /**
   * Returns the number of fields specified.
   */
  int getFieldCount() {
    // This counts list entries, so a repeated label is counted twice here, unlike in the label
    // map.
    return getSourceCount() + getDerivedCount();
  }


  /**
   * Returns the fields by their labels.
   */
  public Map<Label, TableField> getFieldsByLabel() {
    return fieldsByLabel;
  }

  /**
   * Appends xml to the given buffer.
   */
  public void appendXml(StringBuilder buffer) {
    ArrayUtil.checkNotNull(buffer, XmlSpecParser.ownerClass, "appendXml",
        "buffer");

    // Source specs are written before derived specs, each group in list order, inside one
    // transformation-spec root.
    buffer.append("<transformation-spec>");

    buffer.append("<source-field-specs>");
    for (SourceFieldSpec spec : sourceFields) {
      spec.appendTo(buffer);
    }
    buffer.append("</source-field-specs>");

    buffer.append("<derived-field-specs>");
    for (DerivedField spec : derivedFields) {
      spec.appendTo(buffer);
    }
    buffer.append("</derived-field-specs>");

    buffer.append("</transformation-spec>");
  }

  /**
   * Returns the full xml string.
   */
  public String toXmlString() {
    StringBuilder buffer = new StringBuilder();
    appendXml(buffer);
    return buffer.toString();
  }

  private static void indexByLabel(List<? extends TableField> fields,
      Map<Label, TableField> toMap) {
    for (TableField f : fields) {
      toMap.put(f.label(), f);
    }
  }


  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    }
    if (!(that instanceof TransformationSpec)) {
      return false;
    }
    TransformationSpec spec = (TransformationSpec) that;

    // Only the two lists are compared, order included; the label map is built from them, so it
    // needs no separate check.
    if (!derivedFields.equals(spec.derivedFields)) {
      return false;
    }
    if (!sourceFields.equals(spec.sourceFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return (29 * sourceFields.hashCode()) + (derivedFields.hashCode());
  }


  public List<Message> collectErrors(LedgerRegistry ledgers,
      Collection<Label> translationLabels) {
    List<Message> messages = new ArrayList<>();

    for (SourceFieldSpec spec : sourceFields) {
      spec.collectProblems(translationLabels, messages);
    }

    // The key set of the label map lets the derived fields' cell expressions accept only labels
    // that name some field of this spec.
    Set<Label> dvFields = getFieldsByLabel().keySet();
    CellExpression cellFactory = new CellExpression(ledgers, null, null,
        new SetLookupFilter(dvFields));
    for (DerivedField field : derivedFields) {
      field.collectErrors(cellFactory, translationLabels, messages);
    }

    addUnresolvedErrors(messages);

    // The cycle check runs only when all earlier checks passed, so a returned list never mixes
    // cycle errors with field or duplicate errors.
    if (messages.size() > 0) {
      return messages;
    }

    addCycleError(ledgers, messages);

    return messages;
  }

  private void addUnresolvedErrors(List<Message> messages) {
    // Both lists are joined so that the duplicate check covers source and derived fields together.
    List<TableField> all = new ArrayList<>(sourceFields.size() + derivedFields.size());
    all.addAll(sourceFields);
    all.addAll(derivedFields);

    messages.addAll(Label.duplicateErrors(null, all, ErrorCodes.LOGGER.template("002")));
  }

  private void addCycleError(LedgerRegistry ledgers, List<Message> messages) {
    Traversal<TableField> traversal = createTraversal(ledgers);
    if (!traversal.hasCycle()) {
      return;
    }
    // Only the cycle the traversal reports is described; for example, a path of fields labelled A
    // and B becomes "[A] -> [B]".
    String path = describePath(traversal.getCycle());
    messages.add(ErrorCodes.LOGGER.format("004", new Object[] {path}));
  }

  private static String describePath(List path) {
    final StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < path.size(); i++) {
      if (i > 0) {
        buffer.append(" -> ");
      }
      TableField t = (TableField) path.get(i);
      buffer.append("[");
      buffer.append(t.label());
      buffer.append("]");
    }
    return buffer.toString();
  }

  /**
   * Creates a transformation for this specification.
   */
  public BufferedRowWriter createTransformation(LedgerRegistry ledgers, Label aKey,
      LabelList aFields, Label bKey, LabelList bFields, Map<Label, Transaction> rootFolders,
      int dimensionCount, ParserListener parserListener) {
    return new BufferedRowWriter(ledgers, this, aKey, aFields, bKey, bFields, rootFolders,
        dimensionCount, parserListener);
  }
}
