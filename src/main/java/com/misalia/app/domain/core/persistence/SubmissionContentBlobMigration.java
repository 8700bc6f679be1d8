package com.misalia.app.domain.core.persistence;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.ReaderInputStream;

import java.io.InputStream;
import java.io.Reader;

/**
 * Reads the hex text that SUBMISSION_CONTENT.CONTENT held as a CLOB back into the bytes that
 * BlobColumnMigration copies into the blob table.
 */
final class SubmissionContentBlobMigration implements Translator<Reader, InputStream> {

    @Override
    public InputStream translate(final Reader value) {
        return new ReaderInputStream(value);
    }
}
