package com.misalia.basis.util.csv;

/**
 * The start of a record reads like the start of a token.
 */
class StartRecordState extends TokenStartState {
}
