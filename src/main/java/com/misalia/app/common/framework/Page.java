package com.misalia.app.common.framework;

import com.misalia.app.common.view.TabPage;

/**
 * A page of a window's content area (a {@link TabPage} of the contributor pages).
 */
public abstract class Page extends TabPage {
}
