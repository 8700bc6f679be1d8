package com.misalia.basis.util.collection;

import java.util.ArrayList;

/**
 * A list of the items of a model.
 */
public class ItemList<T> extends ArrayList<T> {
}
