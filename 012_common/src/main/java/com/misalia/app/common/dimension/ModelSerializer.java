package com.misalia.app.common.dimension;

import java.io.IOException;

/**
 * Supplies the XML text of a document to the Serializer base, which CompressedDimensionModel reads
 * and compresses.
 */
class ModelSerializer extends com.misalia.basis.util.io.Serializer {

    final DimensionDocument document;

    ModelSerializer(DimensionDocument document) {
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
