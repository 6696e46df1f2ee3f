// Stand-in for Android-PickerView's wheel module (com.contrarywind), which no registry serves: an
// item that says what the picker shows for it (others show toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
