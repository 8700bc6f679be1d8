package com.misalia.basis.util.codec;

/**
 * Thrown when data cannot be encoded or decoded. It names the data that failed and what was
 * wrong with it.
 */
public class CodecException extends RuntimeException {

    private final String source;
    private final String detail;

    /**
     * @param message what went wrong
     * @param source the data, or the name of the data, that failed
     * @param detail where or why it failed
     */
    public CodecException(final String message, final String source, final String detail) {
        super(message);
        this.source = source;
        this.detail = detail;
    }

    public String getSource() {
        return this.source;
    }

    public String getDetail() {
        return this.detail;
    }
}
