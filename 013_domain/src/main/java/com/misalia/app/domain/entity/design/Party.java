package com.misalia.app.domain.entity.design;

/**
 * A party of a submission route, as the route page of 007's Manager model names the participants
 * and dimensions that it shows.
 */
public interface Party {
}
