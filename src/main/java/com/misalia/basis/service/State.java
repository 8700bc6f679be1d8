package com.misalia.basis.service;

/**
 * The state of an editor session that is split or not.
 */
public interface State {
}
