package com.misalia.base.util.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import com.misalia.basis.util.lang.BinaryData;
import com.misalia.basis.util.lang.FileContent;

/**
 * A workbook as the client keeps it in its file store: its content and its version (the digest of
 * the content, as the server versions a package's Excel book). A copy without the content names
 * the version alone, for a request to the server.
 */
public final class CachedWorkbook implements Serializable {
    private static final long serialVersionUID = 1L;

    private final byte[] content;

    private final BinaryData version;

    private CachedWorkbook(final byte[] content, final BinaryData version) {
        this.content = content;
        this.version = version;
    }

    /** The workbook of the content, versioned by its digest. */
    public static CachedWorkbook of(final BinaryData content) {
        return new CachedWorkbook(content.getData(), new BinaryData(new FileContent(content.getData()).getDigest().toBytes()));
    }

    /** Reads the whole stream and closes it. */
    public static CachedWorkbook read(final InputStream in) throws IOException {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return of(new BinaryData(out.toByteArray()));
        } finally {
            in.close();
        }
    }

    /** The same version without the content. */
    public CachedWorkbook withoutContent() {
        return new CachedWorkbook(null, this.version);
    }

    /** The content; an empty stream for a copy without it. */
    public InputStream getContent() {
        return new ByteArrayInputStream(this.content == null ? new byte[0] : this.content);
    }

    public BinaryData getVersion() {
        return this.version;
    }
}
