/*
 * Parses a sample document with Gson. It checks that collageframes maps to imgInfo and each rcinfo
 * row value to numRow, keeping array order: 2, then 1.
 */
package com.video.collagemaker.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CollageFrameJsonTest {

    @Test
    public void readsRowsOfEachFrame() {
        CollageFrameJson json = new Gson().fromJson(
                "{\"collageframes\":[{\"rcinfo\":[{\"row\":2},{\"row\":1}]}]}", CollageFrameJson.class);

        FrameInfo frame = json.imgInfo.get(0);
        assertEquals(2, frame.rcInfo.size());
        assertEquals(2, frame.rcInfo.get(0).numRow);
        assertEquals(1, frame.rcInfo.get(1).numRow);
    }
}
