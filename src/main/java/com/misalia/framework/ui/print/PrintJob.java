package com.misalia.framework.ui.print;

/**
 * A print of a client's model that a window runs.
 */
public interface PrintJob {
}
