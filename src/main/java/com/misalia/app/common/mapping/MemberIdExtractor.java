package com.misalia.app.common.mapping;

/**
 * Reads one dimension's member id out of the tuple that a key stands for.
 */
public interface MemberIdExtractor {

	int memberIdOf(int key);
}
