package com.misalia.app.common.document;

/**
 * The document that a participant's criteria resolve to (the domain's DocumentResolver gives it).
 * Nothing reads it yet: it holds no members.
 */
public interface ResolvedDocument {
}
