/*
 * A callback that receives a clicked item together with its position.
 */
package com.vellalin.mogooece.base.baseadapter;

public interface OnItemClickListener<T> {

	void onClick(T item, int position);

}
