/*
 * Gson model for one collage frame and its rcinfo array of row entries.
 */
package com.video.collagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrameInfo {
    @SerializedName("rcinfo")
    public List<FrameRCInfo> rcInfo;
}
