package com.misalia.app.uimodel.design;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.dimension.DimensionImporter;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.model.tree.MemberTree;
import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.csv.CsvReaderPrinter;
import com.misalia.basis.util.lang.Converter;

/**
 * Reads members into the edited dimension from the file that the callback chooses, as
 * {@link ExportMembersAction} writes them: a new label adds a member, a known one is updated. The
 * importer's messages go to the settings.
 */
final class ImportMembersAction extends EnabledAction {

    final TreeEditorController owner;

    private final Converter<File, Object> fileChooser;

    private final Configuration settings;

    ImportMembersAction( TreeEditorController owner, Converter<File, Object> fileChooser, Configuration settings ) {
        super();
        this.owner = owner;
        this.fileChooser = fileChooser;
        this.settings = settings;
    }

    @Override
    protected void perform() {
        File file = this.fileChooser.convert( owner.getDimension() );
        if( file == null ) {
            return;
        }
        this.settings.start();
        try( Reader in = new InputStreamReader( new FileInputStream( file ), StandardCharsets.UTF_8 ) ) {
            read( in );
        } catch( IOException e ) {
            throw new IllegalStateException( e );
        } finally {
            this.settings.stop();
        }
    }

    /** Reads the members in the export's form into the dimension and shows the new tree. */
    void read( Reader in ) throws IOException {
        new CsvReaderPrinter( new DimensionImporter( owner.getDimension(),
                Arrays.asList( LocaleSetting.getSupportedLocales() ), false, this.settings::show ) ).print( in );
        ((MemberTree)owner.getTree()).refresh();
        owner.setDirty( true );
    }

    @Override
    public boolean isEnabled() {
        return !owner.isLoading() && owner.editorState != null;
    }
}
