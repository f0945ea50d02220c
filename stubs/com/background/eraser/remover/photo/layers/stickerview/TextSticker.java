// Replacement for the StickerView library's TextSticker (with this app's additions: font/style names, colour
// selection, first/editable flags): text laid out with a StaticLayout over an optional background drawable.
package com.background.eraser.remover.photo.layers.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private String fontName;
    private String styleName;
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    private Drawable drawable;
    private StaticLayout layout;
    private int width, height;
    private boolean first, editable;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        paint.setColor(0xFF000000);
        padding = Math.round(8 * density);
        resizeText();
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text == null ? "" : text; }

    /** Sets the Typeface the text is drawn with; its name is kept by setFontName/setTypefaceString. */
    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); }

    /** The name of the font the text uses. */
    public String getTypeface() { return fontName; }

    public void setFontName(String fontName) { this.fontName = fontName; }

    public String getTypefaceString() { return fontName; }

    public void setTypefaceString(String fontName) { this.fontName = fontName; }

    public String getStyleName() { return styleName; }

    public void setStyleName(String styleName) { this.styleName = styleName; }

    public void setTextColor(int color) { paint.setColor(color); }

    public int getTextColor() { return paint.getColor(); }

    public int getmTextColor() { return paint.getColor(); }

    public int getColor() { return paint.getColor(); }

    public void setColor(int color) { paint.setColor(color); }

    /** Applies the colour picked from a colour list. */
    public void selectColor(int color) { paint.setColor(color); }

    public Layout.Alignment getTextAlign() { return textAlign; }

    public void setTextAlign(Layout.Alignment align) { this.textAlign = align; }

    @Override
    public Drawable getDrawable() { return drawable; }

    /** The background drawn behind the text, stretched to the sticker's size. */
    public void setDrawable(Drawable drawable) { this.drawable = drawable; }

    public boolean isFirst() { return first; }

    public void setFirst(boolean first) { this.first = first; }

    public void setEditable(boolean editable) { this.editable = editable; }

    /** Lays the text out again and sizes the sticker to the widest line plus padding. */
    public void resizeText() {
        float lineWidth = 0;
        for (String line : text.split("\n", -1)) {
            lineWidth = Math.max(lineWidth, paint.measureText(line));
        }
        int textWidth = Math.max(1, (int) Math.ceil(lineWidth));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                .setAlignment(textAlign).setIncludePad(true).build();
        width = textWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
    }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
