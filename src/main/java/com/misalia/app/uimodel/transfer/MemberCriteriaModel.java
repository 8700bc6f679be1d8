package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.member.MemberCollection;
import com.misalia.app.common.member.criteria.FormCell;
import com.misalia.app.common.member.criteria.MemberFilter;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.basis.model.choice.AppFilter;

/**
 * The model of a dimension's member criteria that the dimension search panel is bound to: the
 * expansion method, the peg member and its type, and the text of the criteria, and the criteria and
 * their evaluator that the member list is shown from.
 */
public abstract class MemberCriteriaModel extends FormGadgetBase {

    protected MemberCriteriaModel(FormGadgetBase parent) {
        super(parent);
    }

    /** The methods that the members are expanded by. */
    public abstract ItemBinding getExpansionMethods();

    /** Whether the peg member is in the list. */
    public abstract SelectableValue getIncludePeg();

    /** Whether a parent comes before its children. */
    public abstract SelectableValue getParentFirst();

    /** The types of the peg member. */
    public abstract ItemBinding getPegMemberTypes();

    public abstract ValueHolder getPegMember();

    public abstract ValueHolder getCriteriaText();

    /** Whether the members are selected by the criteria (and a member list can be shown). */
    public abstract boolean useCriteria();

    /** Whether a peg member type is chosen (and a peg member can be picked). */
    public abstract boolean hasPegMemberType();

    /** The members that a peg member is picked from. */
    public abstract MemberCollection getMemberCollection();

    /** The key of the peg member now chosen. */
    public abstract Object getPegMemberKey();

    public abstract void setPegMember(AppFilter member);

    /** The criteria as they stand. */
    public abstract FormCell getFormCell();

    /** What evaluates the criteria. */
    public abstract MemberFilter getMemberFilter();
}
