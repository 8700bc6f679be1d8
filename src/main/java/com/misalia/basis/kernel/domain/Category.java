package com.misalia.basis.kernel.domain;

/**
 * The category (level) of a log entry or document.
 */
public interface Category {
}
