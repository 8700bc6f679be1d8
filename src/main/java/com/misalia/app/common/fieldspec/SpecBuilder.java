package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Root model for a transformation specification.
 */
public final class SpecBuilder {
  private Pool<MutableField> sourceBuilders =
      new OwnerRef<>(new SourceBuilderFactory(this));
  private Pool<MutableField> derivedBuilders =
      new OwnerRef<>(new DerivedBuilderFactory(this));


  public Pool<MutableField> getSourceFactories() {
    return sourceBuilders;
  }

  public SourceFieldFactory getSourceField(Label elementLabel) {
    return (SourceFieldFactory) Label.find(sourceBuilders, elementLabel);
  }

  public Pool<MutableField> getDerivedFactories() {
    return derivedBuilders;
  }

  /** The source fields, as the document-spec editor's range tab lists them. */
  public Pool<MutableField> getLedgerFields() {
    return getSourceFactories();
  }

  /** The derived fields, as the document-spec editor's range tab lists them. */
  public Pool<MutableField> getValueFields() {
    return getDerivedFactories();
  }

  /** The source fields, as the import tab's column table lists them. */
  public Pool<MutableField> getValueColumns() {
    return getSourceFactories();
  }

  /** The derived fields, as the import tab's label table lists them. */
  public Pool<MutableField> getLabelColumns() {
    return getDerivedFactories();
  }

  public DerivedFieldBuilder getDerivedField(Label elementLabel) {
    return (DerivedFieldBuilder) Label.find(derivedBuilders, elementLabel);
  }


  /**
   * Sources are built before derived fields so that derived indexes can continue after them.
   */
  public TransformationSpec build() {
    List<SourceFieldSpec> sources = buildSourceFields();
    List<DerivedField> derived = buildDerivedFields();
    return new TransformationSpec(sources, derived);
  }

  private List<SourceFieldSpec> buildSourceFields() {
    List<SourceFieldSpec> result = new ArrayList<>(sourceBuilders.size());
    for (int i = 0; i < sourceBuilders.size(); i++) {
      // The cast holds because SourceBuilderFactory only creates SourceFieldFactory objects.
      result.add(((SourceFieldFactory) sourceBuilders.get(i)).
          createSourceField(i));
    }
    return result;
  }

  private List<DerivedField> buildDerivedFields() {
    // Derived indexes follow the source indexes, so indexes are unique across both lists. With 3
    // sources, 2 derived fields get 3 and 4.
    int offset = sourceBuilders.size();
    List<DerivedField> result = new ArrayList<>(derivedBuilders.size());
    for (int i = 0; i < derivedBuilders.size(); i++) {
      result.add(((DerivedFieldBuilder) derivedBuilders.get(i)).
          createField(offset + i));
    }
    return result;
  }
}
