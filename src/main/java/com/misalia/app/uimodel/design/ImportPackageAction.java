/*
 * Reads a file into the form row selected in the package editor. A stream provider supplies the
 * data for that row, and a string provider supplies the file name. Both are stored on the item,
 * and the editor is then marked dirty and notified.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.util.lang.Content;
import com.misalia.basis.util.codec.Provider;

import java.io.IOException;
import java.io.InputStream;

class ImportPackageAction extends ActionBase {
    final PackageEditModel owner;
    final Provider streamProvider;
    final Provider stringProvider;
    ImportPackageAction( PackageEditModel owner, Provider streamProvider, Provider stringProvider) {
        this.owner = owner;
        this.streamProvider = streamProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public boolean canExecute() {
        return this.owner.isFinished() && this.owner.getSelectedForm() != null;
    }

    protected void run() {
        try {
            // The selected form is passed to the stream provider as its argument. The provider's
            // result is cast to InputStream.
            InputStream inputStream = (InputStream) this.streamProvider.provide(this.owner.getSelectedForm());
            // A null stream ends the action before anything is changed, so the dirty flag stays as
            // it was.
            if (inputStream == null)
                return;
            // The name is asked for only after a stream exists. It comes from the provider called
            // with a null argument.
            String fileName = (String) stringProvider.provide(null);
            Content content = Content.from(inputStream);
            this.owner.getSelectedForm().setContent(fileName, content);

            this.owner.setDirty( true );
            this.owner.notifyChanged();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }
}
