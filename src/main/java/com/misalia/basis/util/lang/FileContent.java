package com.misalia.basis.util.lang;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.file.FileDigest;

/**
 * The bytes of a file attached to a model, e.g. the Excel file of a submission package. Written
 * out as hex text (TextUtils.toHex of getData) and read back with parse.
 */
public final class FileContent extends BinaryData implements FileData, ReportOutput {

    private static final long serialVersionUID = 1L;

    public FileContent(final byte[] data) {
        super(data);
    }

    /**
     * Reads content written as hex text; null gives null.
     */
    public static FileContent parse(final String hex) {
        return hex == null ? null : new FileContent(TextUtils.fromHex(hex));
    }

    public FileDigest getDigest() {
        return FileDigest.of(getData());
    }
}
