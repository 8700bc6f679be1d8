package com.misalia.app.api.model.submission;

import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * A package's documents as a workspace built them for download: the package's label and the
 * written content.
 */
public final class DownloadedDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Label name;
    private final byte[] content;

    public DownloadedDocument(final Label name, final byte[] content) {
        this.name = name;
        this.content = content.clone();
    }

    public Label getName() {
        return name;
    }

    public byte[] getContent() {
        return content.clone();
    }
}
