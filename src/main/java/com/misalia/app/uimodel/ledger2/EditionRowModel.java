/*
 * Supplies the read-only cells of an edition list, using the three column names and types defined
 * in LedgerViewModel: creation time, creator and creation method.
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.server.data.document.Edition;
import com.misalia.app.common.view.TableModel;

final class EditionRowModel extends TableModel<Edition>
{
    @Override
    public boolean isCellEditable(final Edition edition, final int i) {
        return false;
    }
    
    @Override
    public Object getCellValue(final Edition edition, final int n) {
        // A negative number marks the placeholder row that SelectionList appends for the initial
        // data. That row shows only the localized initial-data label in column 0 and leaves the
        // other cells blank.
        if (edition.getNumber() < 0) {
            switch (n) {
                case 0: {
                    return LedgerViewModel.INITIAL_EDITION_DATA;
                }
                default: {
                    return null;
                }
            }
        }
        else {
            switch (n) {
                case 0: {
                    return edition.getCreationTime();
                }
                case 1: {
                    return edition.getCreator();
                }
                case 2: {
                    return edition.getCreationMethod();
                }
                default: {
                    return null;
                }
            }
        }
    }
    
    EditionRowModel() {
        super(LedgerViewModel.COLUMN_NAMES, LedgerViewModel.COLUMN_TYPES);
    }
}
