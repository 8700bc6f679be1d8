package com.misalia.app.uimodel.design;

import java.io.File;
import java.io.IOException;

import com.misalia.app.common.binding.EnabledAction;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.lang.Converter;

/**
 * An action on the members of the edited dimension and a file that the callback chooses for it:
 * the settings are started while it runs.
 */
abstract class MemberFileAction extends EnabledAction {

    private final Converter<File, Object> fileChooser;

    final Configuration settings;

    MemberFileAction( Converter<File, Object> fileChooser, Configuration settings ) {
        super();
        this.fileChooser = fileChooser;
        this.settings = settings;
    }

    @Override
    protected void perform() {
        File file = this.fileChooser.convert( dimension() );
        if( file == null ) {
            return;
        }
        this.settings.start();
        try {
            run( file );
        } catch( IOException e ) {
            throw new IllegalStateException( e );
        } finally {
            this.settings.stop();
        }
    }

    /** The edited dimension, which the callback is given. */
    abstract Object dimension();

    /** Writes or reads the chosen file. */
    abstract void run( File file ) throws IOException;
}
