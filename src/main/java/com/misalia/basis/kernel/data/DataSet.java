package com.misalia.basis.kernel.data;

/**
 * The records that one party holds, read as one value: the contributor list shows a participant's
 * workspaces under this type in its first column.
 *
 * @param <T> the type of the records
 */
public interface DataSet<T> {
}
