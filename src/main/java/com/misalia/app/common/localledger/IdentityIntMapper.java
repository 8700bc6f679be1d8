/*
 * Index mapper that returns the given period index array itself, unchanged.
 */
package com.misalia.app.common.localledger;

final class IdentityIntMapper
		implements IndexMapper {
	@Override
	public int[] mapIndices(int[] timeIndices) {
		return timeIndices;
	}
}
