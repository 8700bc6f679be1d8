package com.misalia.basis.progress;

/**
 * Shown how far a long job has come, as a line of text.
 */
public interface ProgressListener {

	/** Shows nothing. */
	ProgressListener NONE = text -> {
	};

	void show(String text);
}
