/** Stand-in for PictureSelector's PictureSelectionModel (not served): options of a camera pick and its start. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照选项。此替身直接调起系统相机，没有自己的选择/裁剪界面：界面与裁剪相关的选项(theme、maxSelectNum、
 * selectionMode、enableCrop、withAspectRatio、hideBottomControls、freeStyleCropEnabled、showCropFrame、
 * showCropGrid、previewEggs)只被接受，不起作用；compress 生效
 */
public class PictureSelectionModel {

    private final Activity activity;
    private boolean compress;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /**
     * 调起系统相机拍照，图片经应用的 FileProvider(包名.fileprovider)写入 cache 目录，结果以 requestCode 回到 activity 的 onActivityResult
     */
    public void forResult(int requestCode) {
        File file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The library hands the picked media back through the result Intent; here the photo file
        // and the compress flag go into static fields of PictureSelector, so only the file from
        // the latest forResult call can be read back.
        PictureSelector.cameraFile = file;
        PictureSelector.compress = compress;
        activity.startActivityForResult(intent, requestCode);
    }
}
