package com.misalia.app.common.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeModel;

import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.binding.TreeModelSource;
import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.pattern.PatternList;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.base.locale.settings.FormatSetting;
import com.misalia.base.locale.settings.LanguageSetting;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Entry;
import com.misalia.basis.message.Message;
import com.misalia.basis.property.Property;

/**
 * The data of a dimension that the dimension editor edits: the dimension with its member tree,
 * whose root is the dimension's structure and whose nodes are its members, the settings of the
 * language and the file format that its members are edited in, and the locks that keep the editor
 * from changing it.
 */
public final class DimensionData {

    private final Dimension2 dimension;

    private LanguageSetting languageSetting = LanguageSetting.DEFAULT;

    private FormatSetting formatSetting = FormatSetting.DEFAULT;

    /**
     * @param dimension the editable dimension that the definition holds
     */
    public DimensionData(Dimension2 dimension) {
        this.dimension = dimension;
    }

    /** The editable dimension. */
    public Dimension2 getDimension() {
        return this.dimension;
    }

    /** The structure of the dimension, which is the root of its member tree. */
    private com.misalia.app.common.dimension.struct.Dimension2 getStructure() {
        return (com.misalia.app.common.dimension.struct.Dimension2) this.dimension.getStructDefinitions().getRoot();
    }

    /** The dimension's name, which titles the document. */
    public Object getTitle() {
        return this.dimension.getName();
    }

    /** What the dimension's checks find in it. */
    public List<Message> getMessages() {
        return this.dimension.validate();
    }

    /** Lets the member tree tell its views of changes, or keeps it from doing so. */
    public void setActive(boolean active) {
        getStructure().setRefreshing(active);
    }

    /** The label constraint of the dimension, as the pattern editor edits it. */
    public PatternList getPattern() {
        return PatternList.of(this.dimension.getCache().toPatternSet());
    }

    /** Whether the dimension may be edited: it is its own (not borrowed) and of an editable type. */
    public boolean isEnabled() {
        return this.dimension.isEditable();
    }

    /** Whether the dimension is locked as a whole. */
    public boolean isLocked() {
        return this.dimension.isLocked();
    }

    /** Whether the dimension's members may be edited. */
    public boolean isEditable() {
        return this.dimension.isEditable() && !this.dimension.isLocked();
    }

    /** Whether the dimension's members may be moved in its tree. */
    public boolean isMovable() {
        return isEditable();
    }

    /**
     * Whether the member may be changed in the language: a locked member only under root access.
     */
    public boolean isAllowed(CatalogNode node, LanguageSetting setting, boolean rootMode) {
        return rootMode || !((DimensionMember) node).isLocked();
    }

    /** Whether the member may be taken from its place (cut, moved): a locked member only under root access. */
    public boolean canAcceptNode(CatalogNode node, boolean rootMode) {
        return node != null && (rootMode || !((DimensionMember) node).isLocked());
    }

    /** The member tree, whose root is the dimension's structure. */
    public TreeModel getTreeModel() {
        return getStructure().getRefreshGuard();
    }

    /** A tree model over the member tree, for one view. */
    public TreeModelProvider createTreeModel() {
        return new TreeBinding(new TreeModelSource() {
            @Override
            public Object getState() {
                return getStructure();
            }

            @Override
            public TreeModel build() {
                return getTreeModel();
            }
        });
    }

    /** The members of the dimension, in the order they were made. */
    public List<DimensionMember> getMembers() {
        final List<DimensionMember> members = new ArrayList<DimensionMember>();
        for (Iterator<DimensionMember> i = this.dimension.getMemberStructs().iterator(); i.hasNext();) {
            members.add(i.next());
        }
        return members;
    }

    /** The members at the top of the tree. */
    public List<DimensionMember> getRootNodes() {
        return this.dimension.getRootMembers();
    }

    /**
     * Makes a member and inserts it at the index among the parent's children, or among the top
     * members where the parent is null.
     */
    public CatalogNode createNode(CatalogNode parent, int index) {
        return getStructure().insertMemberAfter((DimensionMember) parent, index);
    }

    /** Takes the member out of the tree: from the top members and from under each of its parents. */
    public void removeNode(CatalogNode node) {
        final DimensionMember member = (DimensionMember) node;
        final com.misalia.app.common.dimension.struct.Dimension2 structure = getStructure();
        final int root = structure.getMembers().indexOf(member);
        if (root >= 0) {
            structure.removeMember(root);
        }
        final List<DimensionMember> parents = new ArrayList<DimensionMember>();
        for (Iterator<DimensionMember> i = member.parentIterator(); i.hasNext();) {
            parents.add(i.next());
        }
        for (DimensionMember parent : parents) {
            parent.removeChild(parent.indexOfChild(member));
        }
    }

    /** The dimension's properties as a document whose items are their entries: the label keys each, the name is its value. */
    public Document getItems() {
        final Document items = new Document();
        if (this.dimension.getPropertyList() != null) {
            for (Property property : this.dimension.getPropertyList().getProperties()) {
                final Entry entry = new Entry(property.label(), property.isSystem());
                entry.setValue(property.getName());
                items.getItems().add(entry);
            }
        }
        return items;
    }

    /** The members of the dimension as the table that a member file holds. */
    public MemberTable getTable() {
        return new MemberTable(this.dimension);
    }

    public LanguageSetting getLanguageSetting() {
        return this.languageSetting;
    }

    public void setLanguageSetting(LanguageSetting setting) {
        this.languageSetting = setting == null ? LanguageSetting.DEFAULT : setting;
    }

    /** Whether the language may be chosen: while the dimension may be edited. */
    public boolean isLanguageEnabled() {
        return isEditable();
    }

    public FormatSetting getFormatSetting() {
        return this.formatSetting;
    }

    public void setFormatSetting(FormatSetting setting) {
        this.formatSetting = setting == null ? FormatSetting.DEFAULT : setting;
    }

    /** Whether the dimension's member files are written in the default format. */
    public boolean isDefaultFormat() {
        return this.formatSetting.isDefault();
    }
}
