/*
 * Table factory for the dimension of the section selected in DimensionFormModel; its key is that
 * section, and the table shows the dimension found in settings under the section's dimension name.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.DimensionTableModel;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.document.Section;
import com.misalia.app.common.model.PlaceholderTable;
import com.misalia.app.common.model.TableContent;
import com.misalia.app.common.model.TableContentFactory;
import com.misalia.app.common.ledger.LedgerRegistry;

/**
 * Provides the table of the selected section's dimension.
 */
class DimensionSource implements TableContentFactory {
  DimensionSource(DimensionFormModel owner,
      LedgerRegistry settings) {
    this.owner = owner;
    this.settings = settings;
  }
  
  public Object getKey() {
    return owner.getSelectedSection();
  }
  
  public TableContent createTableContent() {
    final Section section = owner.getSelectedSection();
    // When no section is selected, or settings hold no dimension under that name, a placeholder
    // table is returned, so this method never returns null.
    if (section == null)
      return new PlaceholderTable("dummy");
    final DimensionDefinition dimension =
        settings.getDimension(section.getDimensionName(), false);
    if (dimension == null)
      return new PlaceholderTable("dummy");
    return new DimensionTableModel(dimension, false);
  }
  
  final LedgerRegistry settings;
  final DimensionFormModel owner;
}
