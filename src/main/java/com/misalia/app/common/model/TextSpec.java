package com.misalia.app.common.model;

import com.misalia.app.common.document.TextProperty;

/**
 * A loop's member criteria expression as the document-spec editor's loop panel edits it as text
 * ({@code document.MemberCriteriaSpec} is one; the same as {@link TextProperty}).
 */
public interface TextSpec extends TextProperty {
}
