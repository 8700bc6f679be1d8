/*
 * The four categories a message reports through getCategory.
 */
package com.misalia.basis.message;

public enum ErrorCategory {
    NONE,
    USER,
    SYSTEM,
    ENV
}
