package com.misalia.app.common.document;

import com.misalia.basis.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The child list is exposed only as an unmodifiable view, so changes go through attach and detach,
 * which keep each child's parent link in step.
 */
abstract class CompositeNode extends DocumentNode2
{
    /*========================================================================*\
    ||                        Instance Fields and Properties                  ||
    \*========================================================================*/

    /**
     * The children of this node.
     */
    private final List<ElementNode> children = new ArrayList<ElementNode>();

    /**
     * The children unmodifiable to prevent incorrectly adding a child directly.
     */
    private final List<ElementNode> unmodifiableChildren = Collections.unmodifiableList(children);
    
    /*========================================================================*\
    ||                               Constructors                             ||
    \*========================================================================*/

    /**
     * Create a new node with no children.
     */
    CompositeNode()
    {
    }

    /**
     * Create a new axis object with the given children.
     * @param children The children of the axis.
     */
    CompositeNode(List children)
    {
        // copy the collection
        children = MapUtil.copy(children);
        // and set the parent of all children to be this list
        this.children.addAll(children);
        // A child that already has a parent makes setParent throw IllegalStateException.
        for(DocumentNode2  child : getNodeChildren())
        {
            child.setParent(this);
        }
    }

    /*========================================================================*\
    ||                           Property Accessors                           ||
    \*========================================================================*/

    @Override
    public final List<ElementNode> getChildren()
    {
        return unmodifiableChildren;
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }

    /*========================================================================*\
    ||                         Other Public Methods                           ||
    \*========================================================================*/

    /**
     * Gets the children of this node as nodes.
     * @return The list of children.
     */
    final List<DocumentNode2> getNodeChildren()
    {
        return MapUtil.copy((List) getChildren());
    }

    @Override
    public final void addChild(ElementNode child)
    {
        insertChild(children.size(), child);
    }

    @Override
    public final void insertChild(int index, ElementNode child)
    {
        // get the child
        DocumentNode2 node = (DocumentNode2)child;
        // the id is one past the item count of the root axis
        int level = getRootAxis().countItems() + 1;
        // The level is counted before attaching, so the new child is not yet included; with 4
        // items in the root axis the child gets id 5. Because ids are assigned once, a node can be
        // inserted only once.
        attach(index, node);
        // and set the id of the child to be the level index
        node.setId(level);
    }


    @Override
    public final ElementNode getChild(int index)
    {
        // This removes the child. A column row is also removed from the root axis. A loop's
        // children move up into the loop's position in their order: [A, L(x, y), B] becomes [A, x,
        // y, B].
        DocumentNode2 node = getNodeChildren().get(index);
        if(node.getType() == ScopeType.COLUMN_ROW)
        {
            EditableColumnRowSpec types = (EditableColumnRowSpec)node;
            getRootAxis().onItemChanged(types);
        }else if(node.getType() == ScopeType.LOOP) {
            // move the children of the loop into this node
            LoopSpec loop = (LoopSpec)node;
            int itemIndex = index;
            // Iterates over a separate list because detach changes the loop's children during the
            // loop.
            for(DocumentNode2 item : new ArrayList<DocumentNode2>(loop.getNodeChildren()))
            {
                loop.detach(item);
                attach(itemIndex++,item);
            }
        }
        // detach the item and exit
        detach(node);
        return node;
    }

    void detach(DocumentNode2 node)
    {        
        // The parent is cleared so the node can be attached elsewhere without setParent throwing.
        children.remove(node);
        node.setParent(null);
    }

    void attach(int index, DocumentNode2 node)
    {
        node.setParent(this);
        // and add it
        children.add(index, node);
    }
}
