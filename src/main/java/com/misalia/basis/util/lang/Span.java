package com.misalia.basis.util.lang;

/**
 * A closed range from start to end, in cells or in points.
 */
public final class Span {
	public final int start;
	public final int end;

	public Span(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		return start + ".." + end;
	}
}
