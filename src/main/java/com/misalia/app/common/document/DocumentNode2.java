package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Base tree node. The parent and the id can each be set only once; the parent can change only
 * after being cleared with null.
 */
abstract class DocumentNode2 implements ElementNode, com.misalia.app.common.axis.AxisNode
{
    /*========================================================================*\
    ||                        Instance Fields and Properties                  ||
    \*========================================================================*/

    /**
     * The parent of this node
     */
    private CompositeNode parent;

    /**
     * The id of this node.
     */
    private int id;

    /*========================================================================*\
    ||                               Constructors                             ||
    \*========================================================================*/

    DocumentNode2()
    {
        // initialize the id
        this.id = Integer.MIN_VALUE;
    }

    /*========================================================================*\
    ||                           Property Accessors                           ||
    \*========================================================================*/

    final CompositeNode getParent()
    {
        return parent;
    }

    public boolean isValid()
    {
        // Validity is decided by the parent.
        return parent.isValid();
    }

    /*========================================================================*\
    ||                         Other Public Methods                           ||
    \*========================================================================*/

    void setParent(CompositeNode parent)
    {
        // verify the state
        if(this.parent != null && parent != null) throw new IllegalStateException("Parent is already set.");
        // A node moves only after being cleared with null, as detach does; setting a second
        // non-null parent throws.
        this.parent = parent;
    }

    /**
     * Get the axis at the root of the tree that contains this node.
     * @return The root axis, or null if this node is not attached to one.
     */
    final Axis getRootAxis()
    {
        // Walks up until an AXIS node is reached and returns null if the chain ends first.
        if(getType() == ScopeType.AXIS)
        {
            return (Axis)this;
        } else if(getParent() == null) {
            return null;
        }else{
            return getParent().getRootAxis();
        }
    }

    /**
     * Apply a visitor to this subtree.
     * @param v The visitor to apply.
     * @return True if the visitor should continue to be applied, false otherwise.
     */ 
    final boolean apply(AbstractTypeVisitor v)
    {
        // Children are visited before this node. If any child returns false, the whole walk stops
        // and this node's applyLayout is skipped.
        VisitDecision decision = computeLayout(v);
        if(decision.descend)
        {
            // scan the children
            for(ElementNode child : getChildren())
            {
                if(!((DocumentNode2)child).apply(v)) return false;
            }
        }
        if(decision.proceed)
        {
            applyLayout(v);
        }
        return decision.proceed;
    }

    abstract VisitDecision computeLayout(AbstractTypeVisitor v);

    abstract void applyLayout(AbstractTypeVisitor v);

    /**
     * Get the largest depth among the children of this node.
     * @return The largest child depth, or zero if there are no children.
     */
    final int getDepth()
    {
        // The deepest child's computeDepth, or 0 with no children.
        int maxDepth = 0;
        for(ElementNode child : getChildren())
        {
            DocumentNode2 axisChild = (DocumentNode2)child;
            maxDepth = Math.max(maxDepth, axisChild.computeDepth());
        }
        // and exit
        return maxDepth;
    }

    /**
     * Get the depth of this node.
     * @return The depth of this node.
     */
    abstract int computeDepth();

    private int getMaxChildDepth()
    {
        int maxDepth = 0;
        for(ElementNode child : getChildren())
        {
            DocumentNode2 axisChild = (DocumentNode2)child;
            maxDepth = Math.max(maxDepth, axisChild.computeDepth());
        }
        return maxDepth;
    }

    /**
     * Fill an array of widths using this node and all of its subnodes.
     * @param widths The array to fill.
     */
    void fillWidths(int[] widths)
    {
        // scan all children
        for(ElementNode child : getChildren())
        {
            DocumentNode2 axisChild = (DocumentNode2)child;
            axisChild.fillWidths(widths);
        }
        // and exit
        return;        
    }

    /**
     * Set the labels for the tuple corresponding to this node
     * @param labels An array to store the labels.
     */
    void setLabels(Label[] labels)
    {
        // get the max depth
        int maxDepth = getMaxChildDepth();
        // pass the labels to the first child with that depth
        for(ElementNode child : getChildren())
        {
            DocumentNode2 axisChild = (DocumentNode2)child;
            // When several children share the maximum depth, only the first one receives the
            // labels; with no children nothing is written.
            if(axisChild.computeDepth() == maxDepth)
            {
                axisChild.setLabels(labels);
                break;
            }
        }
    }
    
    /**
     * Get the styles of the parent node, or a default empty map if none exists.
     * @return The parent's styles.
     */
    Map<Label,MemberSetFactory> getStyles()
    {
        // Styles and keys are inherited up the chain, ending in empty immutable collections at a
        // node without a parent.
        if(parent == null)
        {
            return Collections.emptyMap();
        }else{
            return parent.getStyles();
        }
    }   

    /**
     * Get the labels of the parent node, or an empty set if none exists.
     */
    Set<Label> getKeys()
    {
        if(parent == null)
        {
            return Collections.emptySet();
        }else{
            return parent.getKeys();
        }
    }

    public final String describe()
    {
        StringBuilder buffer = new StringBuilder();
        appendTo(buffer);
        return buffer.toString();
    }

    @Override
    public final String toString()
    {
        return describe();
    }

    abstract void appendTo(StringBuilder buffer);

    /**
     * Get the id of this node.
     * @return The id of this node.
     */
    @Override
    public final int getLevel()
    {
        // Integer.MIN_VALUE until setId runs.
        return this.id;
    }

    /**
     * Set the id of this node.
     * @param id The new id for this node.
     */
    final void setId(int id)
    {
        // verify the state
        if(this.id != Integer.MIN_VALUE) throw new IllegalStateException("Id can be assigned only once!!");
        // 0 is a valid id; the MIN_VALUE check makes a second assignment throw.
        if(id < 0) throw new IllegalArgumentException("Id must be a non-negative integer.");
        this.id = id;
    }

    @Override
    public boolean isOpen()
    {
        // Always reports open.
        return true;
    }

    @Override
    public void open()
    {
        // This and the following tree operations need the node to sit under an axis; getRootAxis
        // returns null otherwise and the call fails.
        getRootAxis().remove(this);
    }

    @Override
    public boolean hasChildren()
    {
        return getRootAxis().getNextPosition(this) != null;
    }

    @Override
    public void clearChildren()
    {
        getRootAxis().moveToNextPosition(this);
    }

    @Override
    public boolean isClosed()
    {
        return getRootAxis().getPreviousPosition(this) != null;
    }

    @Override
    public void close()
    {
        getRootAxis().moveToPreviousPosition(this);
    }
}
