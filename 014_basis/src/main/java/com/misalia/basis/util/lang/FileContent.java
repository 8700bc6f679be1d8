package com.misalia.basis.util.lang;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.file.FileDigest;

import java.io.Serializable;

/**
 * The bytes of a file attached to a model, e.g. the Excel file of a submission package. Written
 * out as hex text (TextUtils.toHex of getData) and read back with parse.
 */
public final class FileContent implements FileData, ReportOutput, Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] data;

    public FileContent(final byte[] data) {
        ArgumentCheck.notNull(data, FileContent.class, "<init>", "data");
        this.data = data.clone();
    }

    /**
     * Reads content written as hex text; null gives null.
     */
    public static FileContent parse(final String hex) {
        return hex == null ? null : new FileContent(TextUtils.fromHex(hex));
    }

    public byte[] getData() {
        return data.clone();
    }

    public FileDigest getDigest() {
        return FileDigest.of(data);
    }
}
