package com.misalia.basis.infra;

/**
 * Builds the values that a {@link GenerationCache} holds, one for each generation of its data.
 */
public interface GenerationSource<T> {

	/**
	 * Builds the value of the generation. previous is the value of an earlier generation to start
	 * from, or null to build from scratch; collectChange asks for a new value derived from
	 * previous, leaving previous as it is, rather than previous updated in place.
	 */
	T build(int generation, T previous, boolean collectChange);

	/** The generation that the data has now, the one a value must be built for. */
	int generationCount();

	/** Whether the data has any generation yet. */
	boolean hasGenerations();

	/** Whether a value may be built on top of the previous one. */
	boolean allowsReuse();

	/** Whether a value may be derived from the previous one, which then stays unchanged. */
	boolean allowsDiff();

	/** The latest generation that the data's owner has recorded. */
	int latestGeneration();
}
