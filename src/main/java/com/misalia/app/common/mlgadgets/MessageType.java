/*
 * The four MessageDialog kinds, each with its own heading caption.
 */
package com.misalia.app.common.mlgadgets;

public enum MessageType
{
    INFO, REQUEST_REJECTED, WARNING_RAISED, ERROR_DETECTED
}
