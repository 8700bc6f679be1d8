/*
 * Names the colours used to paint document tables and resolves each one from settings, from a
 * per-look-and-feel default, or from a built-in default. getColor loads a colour once and caches
 * it. A setting named "document_colors." plus the constant's name, written as three
 * comma-separated numbers, wins; otherwise the current default is used. applyLookAndFeel replaces
 * the defaults of the constants listed for a look and feel. The static cellColor picks a UIManager
 * colour for an element cell from whether it is active, its severity and its status.
 */
package com.misalia.app.swing.document;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;

import com.misalia.basis.util.prefs.Settings;
import com.misalia.basis.util.swing.Palette;
import com.misalia.app.swing.laf.LookAndFeelType;

public enum DocumentColors {
  TITLES(Palette.TITLE_BACKGROUND),
  CALCULATED_CELLS(Palette.CALCULATED_BACKGROUND),
  PROTECTED_CELLS(new Color(0xe5, 0xe5, 0xe5)),
  PROHIBITED_CELLS(new Color(0xe5, 0xe5, 0xe5)),
  INACTIVE_CELLS(Palette.INACTIVE_BACKGROUND),
  TITLE_TEXTS(Color.BLACK),
  LINKED_TITLE_TEXTS(Color.BLUE),
  CELL_TEXTS(Color.BLACK),
  LINKED_CELL_TEXTS(Color.BLUE),
  GRID_LINE(Color.GRAY),
  ;

  private static Map<DocumentColors, Color> nimbusColors;
  private static Map<DocumentColors, Color> metalColors;
  private static Map<DocumentColors, Color> motifColors;
  private static Map<DocumentColors, Color> winColors;
  private static Map<DocumentColors, Color> winClassicColors;
  private static Map<LookAndFeelType, Map<DocumentColors, Color>> colorsByLookAndFeel;

  private final Settings resourceBundle;

  private static final String PREFIX = "document_colors.";
  /**
   * defaultColor starts as the constructor argument and is overwritten by applyLookAndFeel;
   * cachedColor holds the first value getColor returned.
   */
  private Color defaultColor;
  private Color cachedColor;

  static {
    nimbusColors = new EnumMap<DocumentColors, Color>(DocumentColors.class);
    nimbusColors.put(TITLES, new Color(0x4a, 0x70, 0x8b));
    nimbusColors.put(CALCULATED_CELLS, new Color(0x8d, 0xb6, 0xcd));
    nimbusColors.put(PROTECTED_CELLS, new Color(0xc6, 0xe2, 0xff));
    nimbusColors.put(INACTIVE_CELLS, new Color(0xca, 0xe1, 0xff));
    // white
    nimbusColors.put(TITLE_TEXTS, new Color(255, 255, 255));
    nimbusColors.put(LINKED_TITLE_TEXTS, new Color(0xff, 0xd7, 0x00));
    nimbusColors.put(GRID_LINE, new Color(0xc0, 0xc0, 0xc0));

    metalColors = new EnumMap<DocumentColors, Color>(DocumentColors.class);
    metalColors.put(TITLES, new Color(0xb9, 0xd3, 0xee));
    metalColors.put(CALCULATED_CELLS, new Color(0xca, 0xe1, 0xff));

    motifColors = new EnumMap<DocumentColors, Color>(DocumentColors.class);
    motifColors.put(TITLES, new Color(0xc1, 0xcd, 0xcd));
    motifColors.put(CALCULATED_CELLS, new Color(0xe0, 0xee, 0xee));

    winColors = new EnumMap<DocumentColors, Color>(DocumentColors.class);
    winColors.put(CALCULATED_CELLS, new Color(0xca, 0xe1, 0xff));

    winClassicColors = new EnumMap<DocumentColors, Color>(DocumentColors.class);

    colorsByLookAndFeel = new EnumMap<LookAndFeelType, Map<DocumentColors, Color>>(LookAndFeelType.class);
    colorsByLookAndFeel.put(LookAndFeelType.METAL, metalColors);
    colorsByLookAndFeel.put(LookAndFeelType.NIMBUS, nimbusColors);
    colorsByLookAndFeel.put(LookAndFeelType.MOTIF, motifColors);
    colorsByLookAndFeel.put(LookAndFeelType.WIN, winColors);
    colorsByLookAndFeel.put(LookAndFeelType.WIN_CLASSIC, winClassicColors);
    // PLASTIC and PLASTIC3D reuse the Windows map, and WIN_CLASSIC's map is empty, so choosing
    // WIN_CLASSIC changes no default.
    colorsByLookAndFeel.put(LookAndFeelType.PLASTIC, winColors);
    colorsByLookAndFeel.put(LookAndFeelType.PLASTIC3D, winColors);
  }

  DocumentColors(final Color defaultColor) {
    // Every constant reads from the same settings path.
    resourceBundle = Settings.forPath("com/misalia/app");
    this.defaultColor = defaultColor;
  }

  /**
   * Constants missing from the chosen map keep whatever default they had, which may come from an
   * earlier look and feel rather than from the constructor. A type with no map changes nothing.
   * Because getColor caches, only constants not yet read pick up the new default, so this has to
   * run before the tables first read their colours.
   */
  public static synchronized void applyLookAndFeel(final LookAndFeelType type) {
    final Map<DocumentColors, Color> defaults = colorsByLookAndFeel.get(type);
    if (defaults == null) {
      return;
    }
    for (final Map.Entry<DocumentColors, Color> entry : defaults.entrySet()) {
      entry.getKey().defaultColor = entry.getValue();
    }
  }

  public synchronized Color getColor() {
    // cachedColor is assigned only here, so the first call fixes the colour from then on.
    if (cachedColor == null) {
      cachedColor = loadColor();
    }
    return cachedColor;
  }

  private Color loadColor() {
    final String text = resourceBundle.getString(PREFIX + name(), null);
    if (text == null) {
      return defaultColor;
    }
    // For GRID_LINE, the setting document_colors.GRID_LINE = 192,192,192 gives that grey.
    // "192,192" has the wrong part count, and "192, 192, 192" fails parsing on the spaces; both
    // yield the default.
    final String[] parts = text.split(",");
    if (parts.length != 3) {
      return defaultColor;
    }
    try {
      return new Color(Integer.parseInt(parts[0]),
                       Integer.parseInt(parts[1]),
                       Integer.parseInt(parts[2]));
    }
    catch (RuntimeException e) {
      return defaultColor;
    }
  }

  /**
   * The colour key of each kind of cell, as the document tables colour an element cell: several
   * kinds share the protected colour.
   */
  private static final Map<com.misalia.app.common.cells.CellKind, String> statusStyles =
      new java.util.EnumMap<com.misalia.app.common.cells.CellKind, String>(com.misalia.app.common.cells.CellKind.class);

  static {
    // Only INPUT maps to the editable colour; five kinds share the protected key.
    statusStyles.put(com.misalia.app.common.cells.CellKind.INPUT, "Fp.Form.editable");
    statusStyles.put(com.misalia.app.common.cells.CellKind.PROTECTED, "Fp.Form.protected");
    statusStyles.put(com.misalia.app.common.cells.CellKind.LOCKED, "Fp.Form.protected");
    statusStyles.put(com.misalia.app.common.cells.CellKind.READ_ONLY, "Fp.Form.protected");
    statusStyles.put(com.misalia.app.common.cells.CellKind.FIXED, "Fp.Form.protected");
    statusStyles.put(com.misalia.app.common.cells.CellKind.INACTIVE, "Fp.Form.protected");
    statusStyles.put(com.misalia.app.common.cells.CellKind.CALCULATED, "Fp.Form.calculated");
    statusStyles.put(com.misalia.app.common.cells.CellKind.PROHIBITED, "Fp.Form.prohibited");
  }

  /**
   * The background of an element cell of the document tables. The order of precedence is: active
   * cell, then severity, then status. Any non-null severity other than ERROR shows the warning
   * color.
   */
  static Color cellColor(com.misalia.app.common.document.DocumentElement form, boolean active) {
    if (active) {
      // UIManager returns null for a key the look and feel does not define, and that null is
      // passed on to the caller.
      return javax.swing.UIManager.getColor("Fp.Form.different");
    }
    if (form.getSeverity() != null) {
      if (com.misalia.basis.message.Severity.ERROR.equals(form.getSeverity())) {
        return javax.swing.UIManager.getColor("Fp.Form.error");
      } else {
        return javax.swing.UIManager.getColor("Fp.Form.warning");
      }
    }
    // A null status, or a status with no entry in statusStyles, falls through to the error colour
    // below.
    String resourceName = form.getStatus() == null ? null : statusStyles.get(form.getStatus());
    if (resourceName != null) {
      return javax.swing.UIManager.getColor(resourceName);
    }
    return javax.swing.UIManager.getColor("Fp.Form.error");
  }
}
