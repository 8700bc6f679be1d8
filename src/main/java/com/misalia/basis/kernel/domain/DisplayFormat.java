package com.misalia.basis.kernel.domain;

/**
 * A display format that a workspace supports.
 */
public interface DisplayFormat {
}
