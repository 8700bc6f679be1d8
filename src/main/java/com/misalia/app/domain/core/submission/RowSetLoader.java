/*
 * Loader whose parser is an IndexedTextWriter over the shared CrossTableBuilder.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.kernel.text.TextSource;

final class RowSetLoader extends AbstractRowLoader {

  private final CrossTableBuilder rowSets;

  RowSetLoader(final TextSource source, final CrossTableBuilder rowSets) {
    super(source);
    // Rejected here so that every IndexedTextWriter created later has a builder.
    if(rowSets == null) {
      throw new IllegalArgumentException("Cannot load data because row sets are not set.");
    }
    this.rowSets = rowSets;
  }

  public IndexedTextWriter createData() {
    return new IndexedTextWriter(rowSets);
  }

  @Override
  public ResponseWriter2 createParser() {
    return createData();
  }
}
