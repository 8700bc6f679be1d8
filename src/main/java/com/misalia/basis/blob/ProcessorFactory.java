/*
 * Builds the RequestProcessor that a RequestQueue runs for each request it dispatches.
 */
package com.misalia.basis.blob;

public interface ProcessorFactory<T extends Request> {

    RequestProcessor<T> create(T request, RequestQueue<T> owner);

}
