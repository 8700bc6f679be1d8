package com.misalia.basis.i18n.text;

/**
 * The kind of resources that a class's message bundle is read from.
 */
public enum BundleKind {

    /** The class's own message resources. */
    DEFAULT
}
