package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.meta.MemberType;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.error.Issue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.core.data.model.SourceState;

import java.util.List;

import javax.swing.tree.TreePath;

/**
 * A member of a dimension tree as the dimension editor selects, inserts and moves it (the tree's
 * nodes are {@link DimensionMember}s).
 */
public interface Member {

    /** The member's kind, or null while it has none. */
    MemberType getKind();

    /** The member's children, in order. */
    List<? extends Member> getChildren();

    /** Inserts the child at the index of this member's children. */
    void insertChild(int index, Member child);

    /** The path from the tree's root to this member. */
    TreePath getPath();

    /** Why this member may not take another child, or null. */
    Issue checkNewChild();

    /** Why the member may not go under this one (below the given parent, or directly), or null. */
    Issue checkInsert(Member child, Member parent);

    /** Copies this member's label, name and properties into the target. */
    void copyInto(Member target);

    void setLabel(LocalizedText label);

    void setName(Identifier name);

    void setNewlyCreated(boolean newlyCreated);

    void setModified(boolean modified);

    /** The state that the editor made the member in (a {@link com.misalia.app.common.dimension.meta.MemberState}). */
    void setState(SourceState state);
}
