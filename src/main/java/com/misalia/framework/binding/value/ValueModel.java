package com.misalia.framework.binding.value;

/**
 * A model that a bound view shows a value of; a value model factory makes one for each bean.
 */
public interface ValueModel {
}
