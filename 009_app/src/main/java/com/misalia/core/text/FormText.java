package com.misalia.core.text;

import com.misalia.basis.ui.Displayable;

/**
 * A text of a form (a label, a caption, the name of a submission), shown in the user's language.
 */
public interface FormText extends Displayable {
}
