package com.example.videcropdemo.model;

/**
 * One resize choice: output width (ratioX) and height (ratioY), quality in percent of the source,
 * video bitrate (cBitrate, bits per second) and the expected output size in bytes.
 */
public class VideoInfoModel {
    public int ratioX;
    public int ratioY;
    public int quality;
    public int cBitrate;
    public long size;
    public boolean isSelected;
}
