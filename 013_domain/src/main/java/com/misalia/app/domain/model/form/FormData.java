package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A form list's data as the form designer loads and saves it; the server's form list data
 * ({@code FormListData}) is one.
 */
public interface FormData extends Serializable {
}
