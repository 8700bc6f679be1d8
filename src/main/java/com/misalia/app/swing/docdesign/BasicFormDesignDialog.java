package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.uimodel.docspec.DocumentSpecModel2;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * The design dialog of a form's basic (simple) spec as the form list opens it: the simple design
 * dialog over the spec's editor model.
 */
public class BasicFormDesignDialog extends SimpleDesignDialog< DocumentElement > {

    public BasicFormDesignDialog( JFrame frame , BundleLoader bundleFactory , DocumentSpecModel2 designModel ,
            ViewContext settings ) {
        super( frame , bundleFactory , designModel , settings );
    }

    /**
     * Whether the dialog was left by closing it (after the change check), so that nothing is
     * applied: the simple dialog's {@link #isConfirmed()}.
     */
    public boolean isCancelled() {
        return isConfirmed();
    }
}
