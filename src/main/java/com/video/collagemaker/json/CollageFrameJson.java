/*
 * Gson maps the JSON "collageframes" array onto a list of FrameInfo entries.
 */
package com.video.collagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollageFrameJson {

    @SerializedName("collageframes")
    public List<FrameInfo> imgInfo;

}
