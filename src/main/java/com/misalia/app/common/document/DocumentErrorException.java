/*
 * Builds a dimension error whose message is logger message "006" filled with the display labels of
 * a calc cell's first and last elements; only code in this package can create one.
 */
package com.misalia.app.common.document;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.util.text.TextUtil;

public final class DocumentErrorException extends DimensionException {
    DocumentErrorException(final CalcCell cell) {
        super(DocumentConstants.logger.format("006",
                new Object[]{TextUtil.toDisplayString(cell.getFirstElement().getSpec2().label()),
                TextUtil.toDisplayString(cell.getLastElement().getSpec2().label())}));
    }
}
