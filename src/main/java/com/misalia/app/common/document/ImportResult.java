package com.misalia.app.common.document;

import com.misalia.basis.message.Message;

import java.util.List;

/**
 * What an import of rows into a document arrives at: the content read, the messages of the rows,
 * and how many rows were read, failed and were skipped.
 */
public final class ImportResult {

    public final DocumentContent content;

    public final List<Message> messages;

    public final int rowCount;

    public final int errorCount;

    public final int skippedCount;

    public ImportResult(DocumentContent content, List<Message> messages, int rowCount, int errorCount,
            int skippedCount) {
        this.content = content;
        this.messages = messages;
        this.rowCount = rowCount;
        this.errorCount = errorCount;
        this.skippedCount = skippedCount;
    }
}
