package com.example.videcropdemo.model;

/**
 * One entry of the crop ratio list: its label ("Free", "1:1", "16:9"...) and the aspect ratio it
 * sets. X and Y both 0 mean a free (unfixed) crop window.
 */
public class RatioModel {
    private final String label;
    private final int ratioX;
    private final int ratioY;
    private boolean selected;

    public RatioModel(String label, int ratioX, int ratioY) {
        this.label = label;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public String getLabel() {
        return label;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
