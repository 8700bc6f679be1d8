/*
 * Text binding that reads and writes the value of OptionsModel's currentTask, so edits go straight
 * into the loaded Options. getValue returns the same text.
 */
package com.misalia.app.uimodel.options2;

import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.view.TextSource;

class OptionTextBinding extends TextSource<String> {

  final OptionsModel owner;

  public OptionTextBinding(OptionsModel owner, SettingsModel notifier) {
    super(notifier);
    this.owner = owner;
  }

  public String getText() {
    return owner.currentTask.getValue();
  }

  @Override
  public void setText(String value) {
    owner.currentTask.setValue(value);
  }

  public Object getValue() {
    return getText();
  }
}
