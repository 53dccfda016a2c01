/** Stand-in for PictureSelector 2.x (not served): a camera pick through the device camera, returning LocalMedia. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 入口：create(activity).openCamera(...)...forResult(requestCode)，结果在 onActivityResult 中用
 * obtainMultipleResult(data) 取得
 */
public class PictureSelector {

    /** 相机正在写入的图片文件 */
    static File cameraFile;
    /** 是否压缩 */
    static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 拍照
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * 取拍照结果：相机写好的图片(压缩时为压缩后的副本)，没有图片时为空列表
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        // The library reads the selection from data's extras; here data is ignored and the result
        // is the file the last forResult stored, cleared below so a second call gives an empty
        // list. Without compress, getCompressPath still gets the original path.
        if (cameraFile != null && cameraFile.length() > 0) {
            String path = cameraFile.getAbsolutePath();
            list.add(new LocalMedia(compress ? compress(path) : path));
        }
        cameraFile = null;
        return list;
    }

    /**
     * 缩到长边不超过 1280 像素、以 JPEG 质量 80 写出副本；不是图片时返回原路径
     */
    private static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(path.substring(0, path.lastIndexOf('.')) + "_compress.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
