/*
 * Maps a value of type T to the MemberSet that stands for it.
 */
package com.misalia.app.common.dimension.model;

public interface Converter<T> {
	MemberSet convert(T value);
}
