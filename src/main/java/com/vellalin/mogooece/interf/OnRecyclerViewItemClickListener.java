/*
 * Callback interface that reports a clicked item's view and its position.
 */
package com.vellalin.mogooece.interf;

import android.view.View;

/**
 * 监听接口
 */
public interface OnRecyclerViewItemClickListener {
    void onItemClickListener(View view, int position);
}
