/*
 * A callback that receives a long-pressed item together with its position.
 */
package com.vellalin.mogooece.base.baseadapter;

public interface OnItemLongClickListener<T> {

	void onLongClick(T item, int position);

}
