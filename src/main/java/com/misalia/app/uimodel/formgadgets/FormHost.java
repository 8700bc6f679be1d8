/*
 * Declares what a form host supplies: its panel and an enabled flag.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.uimodel.panels.Panel;

public interface FormHost {
   Panel getPanel();

   boolean isEnabledState();
}
