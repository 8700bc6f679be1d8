package com.misalia.app.uimodel.design;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.Property;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.locale.LocaleFormatter;

/**
 * Writes the members of the edited dimension to the file that the callback chooses, as the
 * member import reads them: a header, then for each member under each of its parents (roots
 * first, a parent before its children, then the members in no tree) its label, its names, its
 * property values, the parent and whether it is a root.
 */
final class ExportMembersAction extends MemberFileAction {

    private static final String TAG = "ADD_OR_UPDATE_MEMBER";

    private static final char DELIMITER = ',';

    private final LocaleFormatter names = new LocaleFormatter( Arrays.asList( LocaleSetting.getSupportedLocales() ) );

    final TreeEditorController owner;

    ExportMembersAction( TreeEditorController owner, Converter<File, Object> fileChooser, Configuration settings ) {
        super( fileChooser, settings );
        this.owner = owner;
    }

    @Override
    Object dimension() {
        return owner.getDimension();
    }

    @Override
    void run( File file ) throws IOException {
        try( Writer out = new OutputStreamWriter( new FileOutputStream( file ), StandardCharsets.UTF_8 ) ) {
            write( owner.getDimension(), out );
        }
    }

    /** Writes the dimension's members in the import's form. */
    void write( Dimension2 dimension, Appendable out ) throws IOException {
        List<Property> properties = dimension.getPropertyList().getProperties();
        out.append( TAG ).append( DELIMITER ).append( "HDR" ).append( DELIMITER ).append( "LABEL" );
        this.names.writeHeader( out, DELIMITER );
        for( Property property : properties ) {
            out.append( DELIMITER ).append( "P:" ).append( String.valueOf( property.label() ) );
        }
        out.append( DELIMITER ).append( "PARENT" ).append( DELIMITER ).append( "IS_ROOT" ).append( '\n' );
        Set<DimensionMember> written = new HashSet<DimensionMember>();
        List<DimensionMember> roots = dimension.getRootMembers();
        for( DimensionMember root : roots ) {
            writeTree( root, null, true, properties, written, out );
        }
        for( DimensionMember member : dimension.getMemberStructs() ) {
            if( !written.contains( member ) ) {
                writeTree( member, null, false, properties, written, out );
            }
        }
    }

    private void writeTree( DimensionMember member, DimensionMember parent, boolean root, List<Property> properties,
            Set<DimensionMember> written, Appendable out ) throws IOException {
        out.append( TAG ).append( DELIMITER ).append( "DTL" ).append( DELIMITER ).append( quote( member.label() ) );
        this.names.writeLabel( out, DELIMITER, member.getName() );
        for( Property property : properties ) {
            out.append( DELIMITER ).append( quote( member.resolveLabel( property.label() ) ) );
        }
        out.append( DELIMITER ).append( parent == null ? "" : quote( parent.label() ) );
        out.append( DELIMITER ).append( root ? "TRUE" : "FALSE" ).append( '\n' );
        // The children of a member under several parents are written once.
        if( written.add( member ) ) {
            for( DimensionMember child : member.getChildren() ) {
                writeTree( child, member, false, properties, written, out );
            }
        }
    }

    private static String quote( Label label ) {
        return label == null ? "" : "\"" + label.toString().replace( "\"", "\"\"" ) + "\"";
    }

    @Override
    public boolean isEnabled() {
        return !owner.isLoading() && owner.editorState != null;
    }
}
