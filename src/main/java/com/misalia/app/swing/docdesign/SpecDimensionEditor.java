/*
 * Member-list dialog command for DimensionSpecPanel that reads its dimension, hierarchy and member
 * factory from the owner's current model selections on each call instead of keeping its own
 * copies.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.data.meta.Dimension;
import com.misalia.app.common.dimension.model.Hierarchy;
import com.misalia.app.common.dimension.model.MemberFactory;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.document.ListMode;
import com.misalia.app.swing.dimension.AbstractMemberListDialog;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.members.MemberRef;

import javax.swing.JFrame;

class SpecDimensionEditor extends AbstractMemberListDialog {
    final DimensionSpecPanel owner;

    public SpecDimensionEditor(
            DimensionSpecPanel owner,
            JFrame frame,
            LocaleContext documentModel,
            ExpressionContext expressionContext) {
        super(frame, documentModel, expressionContext);
        this.owner = owner;
    }

    @Override
    public boolean hasValidSelection() {
        // Valid only when the selected value is a Dimension, the method is DEFINED_LIST and that
        // dimension finds a member for the reference built from the selected expression. With the
        // list-expression method it returns false even when such a member exists.
        if (!(this.owner.spec.getDimensionSelected().getValue() instanceof Dimension dimension)) {
            return false;
        }

        MemberRef key = MemberRef.of((Object) this.owner.spec.getExpressionSelected().getValue());

        return this.owner.spec.getUnitSelected().getValue() != ListMode.DEFINED_LIST
                ? false
                : dimension != null && dimension.findMember(key) != null;
    }

    @Override
    public Dimension getDimension() {
        return (Dimension) this.owner.spec.getDimensionSelected().getValue();
    }

    @Override
    public Hierarchy getHierarchy() {
        return owner.spec.getSettings();
    }

    /**
     * Unlike hasValidSelection, a non-Dimension selection here throws IllegalStateException
     * instead of returning a value.
     */
    @Override
    public MemberFactory getFactory() {
        if (!(this.owner.spec.getDimensionSelected().getValue() instanceof Dimension dimension)) {
            throw new IllegalStateException("Not a dimension!");
        } else {
            // Returns the member found for the selected expression, which can be null when nothing
            // matches.
            return dimension.findMember(MemberRef.of((Object) this.owner.spec.getExpressionSelected().getValue()));
        }
    }
}
