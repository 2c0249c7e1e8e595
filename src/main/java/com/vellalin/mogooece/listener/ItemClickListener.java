/*
 * Callback that receives the clicked view together with an integer index identifying the item.
 */
package com.vellalin.mogooece.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int index);
}
