/*
 * Lets the rest of the chain write into a buffer, passes the decoded text to a subclass for
 * rewriting, then sends the rewritten bytes. Before sending, it sets the content length, the
 * subclass's content type and a fixed Last-Modified time.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.server.http.BufferingResponseWrapper;

import java.io.OutputStream;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract filter which replaces matching text in response text downstream.
 */
public abstract class ReplaceFilter implements Filter {

    private static final Class filterClass = ReplaceFilter.class;
    private static final DebugLogger log = new DebugLogger(filterClass);

    /**
     * Taken once when the class loads, so every filtered response reports the same Last-Modified
     * until restart.
     */
    private static final long startTime = new Date().getTime();

    private FilterConfig filterConfig;

    public void init(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) {
        try{
            final HttpServletResponse httpResponse = (HttpServletResponse) resp;
            // Downstream output is captured here instead of reaching the client, so it can be
            // rewritten.
            final BufferingResponseWrapper wrapper = new BufferingResponseWrapper(httpResponse);
            chain.doFilter(req, wrapper);
            final byte[] bytes = wrapper.getBody();
            // Decoding and re-encoding both use the response's character encoding, so unchanged
            // text keeps its bytes.
            final String originalContent = new String(bytes, resp.getCharacterEncoding());
            final String modifiedContent = replaceContent(originalContent, req, resp);
            final byte[] modifiedBytes = modifiedContent.getBytes(resp.getCharacterEncoding());
            // The length must be the rewritten one. For example, replacing "a" with "bcd" in a
            // one-byte charset turns 1 byte into 3.
            httpResponse.setContentLength(modifiedBytes.length);
            // Overrides whatever content type the downstream code set.
            httpResponse.setContentType(getContentType());
            httpResponse.setDateHeader("Last-Modified", startTime);
            // Writes to the unwrapped response; the wrapper only held the downstream body.
            final OutputStream out = resp.getOutputStream();
            out.write(modifiedBytes);
            ServletErrors.logResponseHeaders(httpResponse, log);
            out.close();
        }catch (Throwable t){
            throw rethrowUnchecked(t);
        }
    }

    /**
     Returns the content type for the modified downstream text.
     @return the content type for the modified downstream text.
     */
    protected abstract String getContentType();

    public void destroy() {
    }

    /**
     * replaces the matching content with the replacement content.
     *
     * @return the replaced content.
     */
    protected abstract String replaceContent(String content, ServletRequest req, ServletResponse resp);

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
