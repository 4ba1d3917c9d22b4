/*
 * Stand-in for citypicker's OnPickListener (com.zaaach.citypicker, not served): told the city the
 * user picked, a request to locate again, or that the picker was closed without a pick.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
