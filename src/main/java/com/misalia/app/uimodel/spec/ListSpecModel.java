package com.misalia.app.uimodel.spec;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.types.ListMode;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.transfer.MemberCriteriaModel;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * The model of a list spec that the dimension list panel is bound to: the dimension of the list and
 * how its members are listed (a defined member list, or an expression over the members), with the
 * criteria of the expression.
 */
public abstract class ListSpecModel extends FormGadgetBase {

    protected ListSpecModel(FormGadgetBase parent) {
        super(parent);
    }

    public abstract ItemBinding getDimensionChoice();

    /** The dimension chosen (its member criteria). */
    public abstract ValueHolder getSelectedDimension();

    public abstract ItemBinding getListMethodChoice();

    /** How the members are listed now. */
    public abstract ValueHolder<ListMode> getListMode();

    /** The defined member lists of the dimension. */
    public abstract ItemBinding getMemberChoice();

    /** The member list chosen, whose filter the member list is shown with. */
    public abstract ValueHolder getFilterSelection();

    /** The criteria of the list expression. */
    public abstract MemberCriteriaModel getSearchSpec();

    /** Tells the tabs of the list methods of each change. */
    public void bindTabs(SelectionObserver tabs) {
        addObserver(tabs);
    }
}
