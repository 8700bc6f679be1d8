/*
 * Read-only view of a cell specification: its label range, span rule, boolean switches, addability
 * and label text source, on top of DocumentItem.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.basis.label.Label;

public interface CellSpec2 extends DocumentItem {
    Label getRange();

    MemberRule getSpan();

    boolean getFields();

    boolean isLocked();

    Addability getAddability();

    boolean isRequired();

    boolean isHidden();

    boolean isFirst();

    TextSource getLabel();
}
