package com.misalia.application.services;

/**
 * The services that the root model of a window hands down to its child models
 * (UiModel.getRootServices). No caller reads a service from it yet.
 */
public interface RootServices {
}
