// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: told the
// chosen index of each level when the picker is confirmed (0 for a level that is not there).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
