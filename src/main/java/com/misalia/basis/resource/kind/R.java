package com.misalia.basis.resource.kind;

/**
 * Kind of the resources that hold a catalog's message texts, handed to Catalogs. The texts
 * themselves are not part of the sources.
 */
public enum R {
    DEFAULT
}
