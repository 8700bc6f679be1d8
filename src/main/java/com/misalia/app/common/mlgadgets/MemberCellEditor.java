package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.ui.MemberSelector;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.i18n.MessageSource;

import javax.swing.JFrame;

/**
 * The cell editor of a member column (the report parameters): the member is chosen from the
 * selector's members in the cell or in the dialog of the title key.
 */
public class MemberCellEditor extends SelectorCellEditor {

    public MemberCellEditor(JFrame frame, BindingNode actionContext, MemberSelector selector, Object context,
            MessageSource title, String titleKey) {
        super(frame, actionContext, selector, context, title, titleKey);
    }
}
