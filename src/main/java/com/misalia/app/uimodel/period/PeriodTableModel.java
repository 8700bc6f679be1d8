package com.misalia.app.uimodel.period;

import com.misalia.app.common.binding.BindableTreeModel;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.tree.TreeItem;
import com.misalia.basis.content.items.Labelled;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The period table's editing model as the period panels read it: the template, unit and view
 * lists, the settings of the selected unit and view, and the tree of relative periods
 * ({@link com.misalia.app.uimodel.candidate.CandidateModel} is one).
 */
public interface PeriodTableModel extends BindingNode {

    /** The period table templates that can be applied. */
    ItemBinding getTemplateList();

    /** The index of the selected template, or -1. */
    int getSelectedTemplateIndex();

    /** Applies the selected template to the table. */
    void applySelectedTemplate();

    ItemBinding getUnitList();

    /** The label and name of the selected unit. */
    Labelled getUnitSettings();

    ItemBinding getViewList();

    /** The label and name of the selected view. */
    Labelled getViewSettings();

    /** Whether the selected view's value repeats each period. */
    SelectableValue getPeriodical();

    /** How many units the selected view accumulates. */
    ValueHolder getAccumulation();

    BindableTreeModel getRelativePeriodTree();

    TreeItem getSelectedRelativePeriod();

    void setSelectedRelativePeriod(TreeItem period);

    boolean isEditable();
}
