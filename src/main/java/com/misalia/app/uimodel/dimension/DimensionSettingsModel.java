package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.common.olap.MemberHierarchy;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.core.runtime.dimension.DimensionSelection;

/**
 * The general settings of a dimension's member selection (its member-list expression), as the
 * dimension settings panel reads them: the properties of {@link DimensionPropertyModel}.
 */
public class DimensionSettingsModel extends DimensionPropertyModel {

    public DimensionSettingsModel(PropertyOwner parent, DimensionContext context) {
        super(parent, context);
    }

    public ChoiceProperty<ExpansionMethod> expansionMethodProperty() {
        return getTypeSelection();
    }

    public BooleanBinding includePegProperty() {
        return getIncludePegFlag();
    }

    public BooleanBinding parentFirstProperty() {
        return getParentFirstFlag();
    }

    public ChoiceProperty<PegMemberType> pegMemberTypeProperty() {
        return getPegMemberTypeSelection();
    }

    public StringProperty<String> pegMemberProperty() {
        return getPegMemberText();
    }

    public StringProperty<String> criteriaProperty() {
        return getTextProperty();
    }

    /** Whether the member list can be shown: the context holds an expression. */
    public boolean canShowMemberList() {
        return hasModel();
    }

    public DimensionInfo getHierarchyInfo() {
        return getDimensionInfo();
    }

    public MemberListBuilder getMemberSelector() {
        return requireModel();
    }

    /** Whether the expression's dimension is known. */
    public boolean hasValidDimension() {
        return isAvailable();
    }

    /** Whether a peg member may be chosen: the expression may be edited. */
    public boolean isPegAllowed() {
        return isEditable();
    }

    /** The dimension's members but the user-defined ones, as the peg-member picker offers them. */
    public MemberHierarchy getPegHierarchy() {
        return new MemberHierarchy(getDimensionInfo(), false);
    }

    /** The peg member, or null. */
    public DimensionSelection getPegSelection() {
        return DimensionSelection.of(getPegMember());
    }

    public void setPegSelection(DimensionSelection selection) {
        setPegMember(selection == null ? null : selection.getLabel());
    }
}
