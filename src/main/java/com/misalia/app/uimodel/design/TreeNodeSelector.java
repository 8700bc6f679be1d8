package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.binding.BindingModel;
import com.misalia.app.common.binding.BindingRegistry;
import com.misalia.app.common.binding.EnabledCondition;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.model.TreeEntry;
import com.misalia.app.common.model.attributes.AttributeSet;
import com.misalia.app.uimodel.dimension.DimensionPropertyModel;

/**
 * Allows you to select a node of the tree for further editing. The
 * available nodes are provided by the {@link SelectionState} object.
 */
public final class TreeNodeSelector extends BindingModel {
    
    /**
     * The name of the label column.
     */
    public static final String LABEL = "Label";
    
    /**
     * The name of the name column.
     */
    public static final String NAME = "Name";
    
    /**
     * The column names for this table.
     */
    static final String[] COLUMN_NAMES = { LABEL, NAME };
    
    /**
     * These factories are passed to the bindings registry, and the getters below obtain their
     * bindings through it.
     */
    private final BindingFactory selectedProvider = new SelectedNodeFactory(
            this );
    
    private final BindingFactory childrenProvider = new ChildListFactory(
            this );
    
    private final BindingRegistry bindings = new BindingRegistry();

    /**
     * The selection state we use.
     */
    final SelectionState selectionState;
    
    /**
     * This selector serves both as the node source and as the parent model of the rule.
     */
    private final EnabledCondition changeSupport = new SelectedNodeEnabledRule(
            this,
            this );
    
    /**
     * The selected node or {@code null}.
     * <p>
     * Note that this value is ONLY setup in response to a specific event. The
     * event has no information on the previously selected node. Thus, we have 
     * to maintain the property here until a new node has been selected.
     */
    TreeEntry selectedNode;
    
    /**
     * The attributes for the selected node or a newly constructed temporary
     * set.
     */
    AttributeSet nodeAttributes;
    
    /**
     * Creates a new selector.
     * 
     * @param parent the owner.
     * @param state the {@link SelectionState} to use.
     */
    public TreeNodeSelector(BindingModel parent,
            SelectionState state ) {
        // No binding context is passed to the base model.
        super( parent, null );
        this.selectionState = state;
        
        register( bindings );
    }

    /**
     * Obtains whether the panel is enabled.
     * 
     * @return {@code true} unless the selection state is busy.
     */
    @Override
    public boolean isEnabled() {
        return !this.selectionState.isBusy();
    }
    
    /**
     * Whether the entries may be changed: while the selection state is not busy.
     */
    public boolean isModifiable() {
        return isEnabled();
    }

    /**
     * Tells the editor that an entry changed.
     */
    public void onItemsChanged() {
        markDirty();
        fireChanged();
    }
    
    /**
     * Obtains a provider for the selected node.
     * 
     * @return the provider for the selected node.
     */
    public SelectionHolder<TreeEntry> getSelectedNodeHolder() {
        return (SelectionHolder<TreeEntry>)this.bindings.get( this.selectedProvider );
    }
    
    /**
     * Obtains a provider for the selected children.
     * 
     * @return the provider.
     */
    public DimensionPropertyModel getChildList() {
        return (DimensionPropertyModel)this.bindings.get( this.childrenProvider );
    }
    
    /**
     * Obtains the selected node or {@code null}.
     * 
     * @return the selected node.
     */
    public TreeEntry getSelectedNode() {
        // The value comes from the selection holder. The selectedNode field is set only by
        // NodeSelectionListener.
        return getSelectedNodeHolder().getSelected(); 
    }
    
    /**
     * Obtains the enabled condition depending on the selected node.
     * 
     * @return the condition.
     */
    public EnabledCondition getChangeSupport() {
        return this.changeSupport;
    }
    
    /**
     * Obtains the node attributes.
     * 
     * @return the attributes. May be {@code null}.
     */
    final AttributeSet getNodeAttributes() {
        // nodeAttributes stays null until the first selection event. After that it is never null,
        // since an empty set is used when nothing is selected.
        return this.nodeAttributes;
    }
}
