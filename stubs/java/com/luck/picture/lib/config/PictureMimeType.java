/** Stand-in for PictureSelector's PictureMimeType (not served): the media type a pick asks for. */
package com.luck.picture.lib.config;

public class PictureMimeType {

    /** 图片 */
    public static int ofImage() {
        return 1;
    }
}
