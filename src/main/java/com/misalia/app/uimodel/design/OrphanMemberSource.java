package com.misalia.app.uimodel.design;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;

/**
 * The members of the edited dimension that are in no tree: no root and the child of no member.
 * The list is made again whenever they change.
 */
final class OrphanMemberSource implements ListSource<DimensionMember> {

    final TreeEditorController owner;

    OrphanMemberSource( TreeEditorController owner ) {
        this.owner = owner;
    }

    /** The orphans as they are now; null before the dimension is loaded. */
    @Override
    public Object getItems() {
        if( owner.editorState == null ) {
            return null;
        }
        Dimension2 dimension = owner.getDimension();
        List<DimensionMember> roots = dimension.getRootMembers();
        List<DimensionMember> orphans = new ArrayList<DimensionMember>();
        for( DimensionMember member : dimension.getMemberStructs() ) {
            if( member.parentCount() == 0 && !roots.contains( member ) ) {
                orphans.add( member );
            }
        }
        return orphans;
    }

    @Override
    public ListModel createListModel() {
        DefaultListModel<Object> model = new DefaultListModel<Object>();
        Object items = getItems();
        if( items != null ) {
            for( Object member : (List<?>)items ) {
                model.addElement( member );
            }
        }
        return model;
    }
}
