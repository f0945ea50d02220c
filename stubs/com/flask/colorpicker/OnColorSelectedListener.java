// Replacement for QuadFlask's OnColorSelectedListener (com.flask.colorpicker, JitPack only).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
