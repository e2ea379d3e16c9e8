package com.tordarel.haifruit.widget.LoopView;

/** Called when a LoopView comes to rest on a different item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
