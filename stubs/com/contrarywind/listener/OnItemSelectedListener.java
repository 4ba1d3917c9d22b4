/*
 * Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served): told
 * the index a WheelView settled on after the user scrolled or tapped it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
