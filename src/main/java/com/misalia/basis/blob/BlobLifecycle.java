package com.misalia.basis.blob;

/** Hook points called before and after an object is saved.
 */
public interface BlobLifecycle {

    /**
     * Prepares the object for save.
     *
     * @see #finish
     */
    void prepare();

    /**
     * Signals that saving is complete.
     *
     * @see #prepare
     */
    void finish();
}
