package com.misalia.app.common.framework;

import com.misalia.app.common.view.TabPage;

/**
 * A page of a window's content area ({@link TabPage}, under the name that 006's contributor pages
 * use).
 */
public abstract class Page extends TabPage {
}
