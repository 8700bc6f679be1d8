package com.misalia.app.uimodel.design;

import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.app.common.model.tree.NodeContainer;
import com.misalia.basis.error.ErrorMessage;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.validation.ValidationException;

/**
 * Inserts a new member, named as the new-member dialog asks, as a root, as the last child of the
 * selected node, or just before or after it. The menus of the member panel and of the manager add
 * their dialog; the one added last asks.
 */
public final class NewMemberNodeAction extends EnabledAction {

    /** Where the new member goes. */
    enum Place {
        ROOT, CHILD, PRECEDING, SUCCEEDING
    }

    final TreeEditorController owner;

    private final Place place;

    private NewMemberAction prompt;

    NewMemberNodeAction( TreeEditorController owner, Place place ) {
        super();
        this.owner = owner;
        this.place = place;
    }

    public void add( NewMemberAction prompt ) {
        this.prompt = prompt;
    }

    public void setFormHandler( NewMemberAction prompt ) {
        add( prompt );
    }

    @Override
    protected void perform() {
        if( !prompt.ask() ) {
            return;
        }
        TreePath path = owner.getSelectionPath();
        TreePath parentPath;
        EditableNode parent;
        int index;
        if( this.place == Place.ROOT ) {
            parentPath = new TreePath( owner.getTree().getTreeModel().getRoot() );
            parent = null;
            index = owner.getTree().getRoots().size();
        } else if( this.place == Place.CHILD ) {
            parentPath = path;
            parent = owner.getSelectedNode();
            ErrorMessage errors = parent.validateNewChild();
            if( errors != null ) {
                throw new ValidationException( errors );
            }
            index = parent.getChildren().size();
        } else {
            parentPath = path.getParentPath();
            NodeContainer container = (NodeContainer)parentPath.getLastPathComponent();
            parent = container.getOwnerNode();
            index = container.getChildren().indexOf( owner.getSelectedNode() )
                    + (this.place == Place.PRECEDING ? SiblingPlacement.BEFORE : SiblingPlacement.AFTER).offset;
        }
        EditableNode node = owner.getTree().createNode( parent, index );
        // A member that the design adds belongs to the template; one that the maintenance adds is
        // user-defined.
        node.setNodeType( owner.isDesignMode() ? MemberType.TEMPLATE : MemberType.UDEF );
        DimensionMember member = ((MemberNode)node).getMember();
        member.setLabel( Label.of( prompt.getName() ) );
        member.setName( LocalizedString.fromPairs( prompt.getLabel().toPairs() ) );

        // Make the changes permanent.
        owner.setDirty( true );

        // Select the new node.
        owner.setSelectionPath( parentPath.pathByAddingChild( node ) );
    }

    @Override
    public boolean isEnabled() {
        if( this.prompt == null ) {
            return false;
        } else if( this.place == Place.ROOT ) {
            return owner.canInsertRoot();
        } else if( this.place == Place.CHILD ) {
            return owner.canInsertChild();
        }
        return owner.canInsertSibling();
    }
}
