// Replacement for Android-PickerView 3.x: an item that supplies its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
