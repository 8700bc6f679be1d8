/*
 * Captures a servlet response body in memory rather than sending it, so a caller can read it back
 * through getBody once the chain has run. Both the byte stream and the character writer end in the
 * one ByteArrayOutputStream. The content length and type set on the response are kept here and
 * also passed on to the wrapped response.
 */
package com.misalia.server.http;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public final class BufferingResponseWrapper extends HttpServletResponseWrapper {
    private ByteArrayOutputStream buffer;
    private PrintWriter writer;

    /**
     * Stays 0 until setContentLength is called; contentType stays null until set.
     */
    private int contentLength;
    private String contentType;

    public BufferingResponseWrapper(HttpServletResponse response) {
        super(response);
        buffer = new ByteArrayOutputStream();
    }

    public byte[] getBody() {
        // Autoflush on this PrintWriter fires only on println, printf and format, so without this
        // flush text written with print would still sit in the OutputStreamWriter and be missing
        // from the returned bytes.
        if (writer != null) {
            writer.flush();
        }
        return buffer.toByteArray();
    }

    @Override
    public ServletOutputStream getOutputStream() {
        return new DataServletOutputStream(buffer);
    }

    @Override
    public PrintWriter getWriter() {
        try {
            if (writer == null) {
                writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), getCharacterEncoding()), true);
            }
            return writer;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
        super.setContentLength(contentLength);
    }

    public int getContentLength() {
        return this.contentLength;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
        super.setContentType(contentType);
    }

    public String getContentType() {
        return this.contentType;
    }
}
