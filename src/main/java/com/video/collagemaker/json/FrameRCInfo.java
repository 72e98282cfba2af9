/*
 * Gson target that holds the integer read from a JSON "row" key.
 */
package com.video.collagemaker.json;

import com.google.gson.annotations.SerializedName;

public class FrameRCInfo {
    @SerializedName("row")
    public int numRow;
}
