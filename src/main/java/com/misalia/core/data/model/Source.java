package com.misalia.core.data.model;

/**
 * Where a new node of the dimension editor's tree comes from (the kind of member it is made as);
 * the node keeps it.
 */
public interface Source {
}
