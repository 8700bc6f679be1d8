/*
 * Contract for parsed expressions: row formatting, referenced labels, simplicity check and text
 * form.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import java.util.Set;

interface Expression2 {

    String format(RowContext context);

    Set<Label> getLabels();

    boolean isSimple();

    String toText();

}
