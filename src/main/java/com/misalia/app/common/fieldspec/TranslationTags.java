/*
 * Holds the class constant that TranslationRule.appendXml passes to its null check; the private
 * constructor prevents instances.
 */
package com.misalia.app.common.fieldspec;

public final class TranslationTags {
	static final Class ownerClass = TranslationTags.class;

	private TranslationTags() {
	}
}
