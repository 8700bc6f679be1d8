package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * The cell renderer of a member table's member column, which a member selection edits: the
 * member as the translator shows it, marked as chosen from a list (see {@link ComboCellRenderer}).
 */
public class MemberCellRenderer extends ComboCellRenderer {

    public MemberCellRenderer(final Translator translator) {
        super(translator);
    }
}
