package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.PanelContext;

/**
 * The tabs of a dimension page of the Manager: the view selections that its tabs stand for, in tab
 * order (as {@code ViewSelection.DIMENSION_SELECTIONS} lists them), and the pages' context, whose
 * selection (the view stack) holds the one shown, with the dimension as its scope.
 * {@link DimensionAdapter} keeps the page's tab pane and that selection in step.
 */
class DimensionTabs {

    final Object[] options;

    final PanelContext context;

    DimensionTabs(Object[] options, PanelContext context) {
        this.options = options;
        this.context = context;
    }
}
