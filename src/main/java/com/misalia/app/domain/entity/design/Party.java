package com.misalia.app.domain.entity.design;

/**
 * A party of a submission route: a participant or dimension that the route page of the Manager's
 * model shows.
 */
public interface Party {
}
