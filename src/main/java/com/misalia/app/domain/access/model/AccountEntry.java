package com.misalia.app.domain.access.model;

/**
 * What a participant reference of the access editors stands for: the value of an
 * {@code Account<AccountEntry>} that a participant row names as its participant.
 */
public interface AccountEntry {
}
