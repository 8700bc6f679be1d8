package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.message.ResultStatus;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.TextEncoding;

import java.io.BufferedReader;
import java.io.BufferedWriter;

/**
 * Reads delimited text into the current document's cells in the background (the browser form's
 * import): the {@link ReadTask}, given the text encoding that the input was opened with.
 */
class DocumentReaderFactory extends ReadTask {

    DocumentReaderFactory(FormGadgetModel owner1, PropertyOwner owner, ResultStatus severity,
                          Ref<ServerUrlWindow> participant, TextEncoding encoding, BufferedReader input,
                          BufferedWriter copy, String name, Configuration configuration) {
        super(owner1, owner, severity, participant, Encoding.find(encoding.getCharset().name()), input,
                copy, name, configuration);
    }
}
