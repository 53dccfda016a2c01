/** Stand-in for PictureSelector's LocalMedia (not served): a picked picture. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** 压缩后图片的路径 */
    public String getCompressPath() {
        return compressPath;
    }
}
