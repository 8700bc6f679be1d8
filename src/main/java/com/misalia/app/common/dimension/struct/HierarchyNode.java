/*
 * A node in a hierarchy that keeps an ordered child list and a packed array of parents. addChild
 * and removeChild2 update both sides: the child list here and the parent array of the child.
 * setChildKeys builds the child list from ordinals, resolved through hierarchy.getMember. Ancestry
 * checks climb the parent arrays recursively.
 */
package com.misalia.app.common.dimension.struct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.misalia.basis.util.collection.MapUtil;

abstract class HierarchyNode {
    protected final Dimension2 hierarchy;
    protected final int ordinal;
    /**
     * Null until the first child; childListView is a read-only wrapper over the same list and is
     * what getChildren hands out.
     */
    private List<DimensionMember> childList;
    private List<DimensionMember> childListView;
    // Parents are packed at the front; the first null marks the end.
    DimensionMember[] parentArray;

    public HierarchyNode(int o, Dimension2 hier) {
        ordinal = o;
        hierarchy = hier;
    }

    public List<DimensionMember> getChildren() {
        return childListView == null?
                Collections.<DimensionMember>emptyList() : childListView;
    }

    public int childCount() {
        return childList == null? 0 : childList.size();
    }

    /**
     * getChildKey, getChild and indexOfChild need at least one child, because childList stays null
     * until then.
     */
    int getChildKey(int i) {
        return childList.get(i).ordinal;
    }

    public DimensionMember getChild(int i) {
        return childList.get(i);
    }

    public int indexOfChild( DimensionMember c) {
        return childList.indexOf(c);
    }

    public Iterator<DimensionMember> parentIterator() {
        return parentCount() == 0? MapUtil.emptyIterator() : new ParentIterator(this);
    }

    /**
     * This node is cast to DimensionMember to become the child's parent, so only DimensionMember
     * subclasses can call this.
     */
    void addChild(int i,  DimensionMember c) {
        if (childList == null) {
            childList = new ArrayList<DimensionMember>();
            childListView = Collections.unmodifiableList(childList);
        }
        childList.add(i, c);
        ((HierarchyNode)c).addParent((DimensionMember)this);
    }

    DimensionMember removeChild2(int i) {
        DimensionMember c = childList.remove(i);
        ((HierarchyNode)c).removeParent((DimensionMember)this);
        return c;
    }

    /**
     * Fills the first null slot. When every slot is full, the array grows by its length, capped at
     * 8: length 1 becomes 2, 4 becomes 8, 8 becomes 16, and 16 becomes 24.
     */
    private void addParent( DimensionMember p) {
        if (parentArray == null) {
            parentArray = new DimensionMember[1];
            parentArray[0] = p;
            return;
        }
        int ix = 0;
        for ( DimensionMember px : parentArray) {
            if (px == null) {
                parentArray[ix] = p;
                return;
            }
            ix++;
        }
        DimensionMember[] ar = new DimensionMember[parentArray.length +
                Math.min(parentArray.length, 8)];
        System.arraycopy(parentArray, 0, ar, 0, parentArray.length);
        // After the loop, ix equals the old length, which is the first new slot.
        ar[ix] = p;
        parentArray = ar;
    }

    /**
     * Finds p by identity and shifts the later parents left by one. For example, [A,B,C,null]
     * minus B gives ix=1 and pc=3, copies C to index 1 and clears index 2, leaving
     * [A,C,null,null].
     */
    private void removeParent( DimensionMember p) {
        int ix = 0;
        for ( DimensionMember px : parentArray) {
            if (px == p) {
                break;
            } else {
                ix ++;
            }
        }
        if (ix == parentArray.length) {
            throw new IllegalArgumentException("Invalid parent :" + p.label());
        }
        int pc = parentCount();
        System.arraycopy(parentArray, ix + 1, parentArray, ix, pc - ix - 1);
        parentArray[pc - 1] = null;
    }

    /**
     * Linear in the number of parents; counting stops at the first null.
     */
    public final int parentCount() {
        if (parentArray == null) {
            return 0;
        }
        int px = 0;
        for ( DimensionMember mx : parentArray) {
            if (mx == null) {
                break;
            }
            px++;
        }
        return px;
    }

    public final boolean hasParent(DimensionMember p) {
        if (parentArray == null)
            return false;
        for ( DimensionMember mx : parentArray) {
            if (mx == p) {
                return true;
            } else if (mx == null) {
                return false;
            }
        }
        return false;
    }

    /**
     * Null or empty keys clear the children. Otherwise the list is sized to at least 10, or 5%
     * above the key count, and each resolved child gets this node added as a parent.
     */
    public void setChildKeys(int[] childKeys) {
        if (childKeys == null || childKeys.length == 0) {
            childList = null;
            childListView = null;
        } else {
            childList = new ArrayList<DimensionMember>(
                    Math.max(10, (int) (childKeys.length * 1.05)));
            childListView = Collections.unmodifiableList(childList);
            for (int childKey : childKeys) {
                HierarchyNode child = hierarchy.getMember(childKey);
                ((List) childList).add(child);
                child.addParent((DimensionMember)this);
            }
        }
    }

    public boolean isDescendantOf( DimensionMember m) {
        if (m == null)
            return false;
        return m.isAncestorOf((DimensionMember)this);
    }

    /**
     * True when m is this node, or when m is reached by climbing parent links up from this node.
     * For example, with C under B and B under A, C.isAncestorOf(A) is true.
     */
    public boolean isAncestorOf( DimensionMember m) {
        if (m == null)
            return false;
        if (this == m)
            return true;
        Iterator ix = parentIterator();
        while (ix.hasNext())
            if (((DimensionMember)ix.next()).isAncestorOf(m))
                return true;
        return false;
    }
}
