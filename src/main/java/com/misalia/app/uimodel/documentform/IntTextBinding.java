package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.basis.util.lang.UrlEncoder;

/**
 * Text model displaying a numeric property of the print settings.
 */
abstract class IntTextBinding extends AbstractValueSource<String> {
  IntTextBinding(PrintSettingsModel owner1) {
    super(owner1);
    owner = owner1;
  }
  
  /**
   * Text that normalizes to empty stores 0. For example, "12" stores 12, while "abc" is ignored
   * and leaves the number unchanged.
   */
  @Override
  public void setValue(String value) {
    try {
      final String normalized = UrlEncoder.trim(UrlEncoder.nullToDefault(value,
          ""));
      setNumber(normalized.length() == 0 ? 0 : Integer.parseInt(normalized));
    } catch (final NumberFormatException x) {
      // Input that is not a number leaves the value unchanged.
    }
  }
  
  abstract void setNumber(int value);
  
  @Override
  public final String getValue() {
    // Always a decimal string, never empty; a stored 0 shows as "0".
    return Integer.toString(getNumber());
  }
  
  abstract int getNumber();
  
  final PrintSettingsModel owner;
}
