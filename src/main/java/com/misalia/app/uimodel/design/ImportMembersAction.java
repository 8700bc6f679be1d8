package com.misalia.app.uimodel.design;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.misalia.app.common.dimension.DimensionImporter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.model.tree.MemberTree;
import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.lang.Converter;

/**
 * Reads members into the edited dimension from the file that the callback chooses, as
 * {@link ExportMembersAction} writes them: a new label adds a member, a known one is updated. The
 * design reads them as the template's members, the maintenance as user-defined ones, as each page
 * adds its members. The importer's messages go to the settings.
 */
final class ImportMembersAction extends MemberFileAction {

    final TreeEditorController owner;

    ImportMembersAction( TreeEditorController owner, Converter<File, Object> fileChooser, Configuration settings ) {
        super( fileChooser, settings );
        this.owner = owner;
    }

    @Override
    Object dimension() {
        return owner.getDimension();
    }

    @Override
    void run( File file ) throws IOException {
        try( Reader in = new InputStreamReader( new FileInputStream( file ), StandardCharsets.UTF_8 ) ) {
            read( in );
        }
    }

    /** Reads the members in the export's form into the dimension and shows the new tree. */
    void read( Reader in ) throws IOException {
        new CsvReaderPrinter( new DimensionImporter( owner.getDimension(),
                Arrays.asList( LocaleSetting.getSupportedLocales() ), owner.isDesignMode(), this.settings::show ) ).print( in );
        ((MemberTree)owner.getTree()).refresh();
        owner.setDirty( true );
    }

    @Override
    public boolean isEnabled() {
        return !owner.isLoading() && owner.editorState != null;
    }
}
