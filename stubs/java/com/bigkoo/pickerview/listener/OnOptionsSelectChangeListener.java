// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: told the
// indexes each time the selection in the open picker changes.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
