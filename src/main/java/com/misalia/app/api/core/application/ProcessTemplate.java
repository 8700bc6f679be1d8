package com.misalia.app.api.core.application;

/**
 * The template that the processes of an application are laid out by.
 */
public interface ProcessTemplate {

    Object getLayout();
}
