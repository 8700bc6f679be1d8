/*
 * Empty SettingsModel subclass that is passed to BaseDialog as the comment dialog's model.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.model.SettingsModel;

final class DefaultCommentHandler extends SettingsModel
{
  public DefaultCommentHandler() {}
}
