/*
 * Adapts a Dimension2 to Serializer by writing its XML to the output; an IOException is rethrown
 * as a RuntimeException, so CompressedDimensionModel.serialize catches it and aborts.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.util.io.Serializer;

import java.io.IOException;

class ModelSerializer extends com.misalia.basis.util.io.Serializer {

    final Dimension2 document;

    ModelSerializer(Dimension2 document) {
        super();
        this.document = document;
    }

    @Override
    protected void writeDocument(Appendable output) {
        try {
            this.document.writeXml(output);
        } catch (IOException x) {
            throw new RuntimeException(x);
        }
    }

}
