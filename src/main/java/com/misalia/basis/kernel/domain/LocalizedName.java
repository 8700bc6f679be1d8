package com.misalia.basis.kernel.domain;

/**
 * A thing that is named in its users' languages; a translator gives its name.
 */
public interface LocalizedName {
}
