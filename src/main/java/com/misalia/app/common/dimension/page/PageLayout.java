package com.misalia.app.common.dimension.page;

/**
 * How the forms of a workspace are laid out on its pages: the submissions that its form gadget
 * shows.
 */
public interface PageLayout extends java.io.Serializable {
}
