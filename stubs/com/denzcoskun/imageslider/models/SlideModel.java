// Stand-in for the image slider library's SlideModel (no registry serves the library): one slide, a
// drawable id and how to scale it.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    public final int imageId;
    public final ScaleTypes scaleType;

    public SlideModel(int imageId, ScaleTypes scaleType) {
        this.imageId = imageId;
        this.scaleType = scaleType;
    }
}
