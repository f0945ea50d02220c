// Replacement for QuadFlask's ColorPickerClickListener (com.flask.colorpicker, JitPack only): the positive
// button's callback with the selected colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
