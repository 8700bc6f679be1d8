package com.misalia.app.domain.entity.core;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A dimension of the open application as the Manager's navigator lists it: its id with its label
 * and name, as the server's dimension list gives them. Two are equal when their dimension is. The
 * dimension page opens it as the dimension definition whose editor it shows.
 */
public final class DimensionDef implements TreeItem, DimensionDefinition {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<OwnerDimensionId> reference;

    public DimensionDef(final LabeledValue<OwnerDimensionId> reference) {
        this.reference = reference;
    }

    @Override
    public OwnerDimensionId getDimensionId() {
        return reference.getValue();
    }

    @Override
    public String getName() {
        return String.valueOf(reference.label());
    }

    @Override
    public Label label() {
        return reference.label();
    }

    /** A listed dimension carries no members; its editor reads them. */
    @Override
    public List<Member> getMembers() {
        return Collections.emptyList();
    }

    @Override
    public Member findMember(final Label label) {
        return null;
    }

    @Override
    public String getTitle() {
        return LocalizedString.textOf(reference.name(), Locale.getDefault());
    }

    @Override
    public TreeItem getItem() {
        return this;
    }

    /** A listed dimension carries no errors; they show when its definition is checked. */
    @Override
    public List<ErrorMessage> getErrors() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof DimensionDef && getDimensionId().equals(((DimensionDef) obj).getDimensionId());
    }

    @Override
    public int hashCode() {
        return getDimensionId().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
