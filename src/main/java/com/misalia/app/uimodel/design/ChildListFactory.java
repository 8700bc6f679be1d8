package com.misalia.app.uimodel.design;

import java.util.Locale;

import com.misalia.app.common.model.ItemField;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.dimension.DimensionContext;
import com.misalia.app.uimodel.dimension.DimensionPropertyModel;
import com.misalia.basis.common.locale.LocaleSetting;

/**
 * Creates the binding for the child list of a {@link TreeNodeSelector}.
 */
class ChildListFactory implements BindingFactory {

    final TreeNodeSelector owner;

    ChildListFactory(TreeNodeSelector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Binding create(Object parentBinding) {
        // Each call builds a new child list model with a new item source, and the parent binding
        // is ignored.
        return new DimensionPropertyModel(owner, new ItemSource(this));
    }

    /**
     * The rule of the member list selected in the table, which the rules panel edits, over the
     * members of its dimension.
     */
    static final class ItemSource implements DimensionContext {

        final ChildListFactory owner;

        ItemSource(ChildListFactory owner) {
            this.owner = owner;
        }

        private ItemField getSelected() {
            return (ItemField)this.owner.owner.getSelectedNode();
        }

        @Override
        public Object getModel() {
            ItemField selected = getSelected();
            return selected == null ? null : selected.getDefinition().getExpression();
        }

        /** The dimension as the member lists read it. */
        @Override
        public Object getDimension() {
            ItemField selected = getSelected();
            return selected == null ? null : selected.getDefinition().getDimension().newXmlWriter();
        }

        @Override
        public boolean isEditable() {
            ItemField selected = getSelected();
            return this.owner.owner.isEnabled() && selected != null && selected.isEditable();
        }

        @Override
        public Locale[] getLocales() {
            return LocaleSetting.getSupportedLocales();
        }
    }
}
