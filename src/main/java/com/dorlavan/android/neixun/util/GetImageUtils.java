/*
 * Drives avatar picking through activity results. The dialog launches either the camera, which
 * writes to a FileProvider uri kept in imageUriFromCamera, or the gallery picker. The request
 * codes let the activity's result handler tell the three results apart. startPhotoZoom,
 * deleteImageUri and saveFile are the steps that handler can take next, and files go in the app's
 * external Pictures directory.
 */
package com.dorlavan.android.neixun.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述 : 更换头像取图：拍照(5001)或相册(5002)，再裁剪(5003)，结果由 Activity 的 onActivityResult 处理
 */
public class GetImageUtils {

    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_ALBUM = 5002;
    public static final int REQUEST_CROP = 5003;
    /**
     * Must equal the authority of the FileProvider declared in the manifest, and that provider's
     * paths must cover the pictures directory, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.dorlavan.android.neixun.fileprovider";

    /**
     * 拍照保存的图片 uri（FileProvider）
     */
    public static Uri imageUriFromCamera;

    /**
     * 弹出拍照 / 相册选择框
     */
    public static void showImagePickDialog(final Activity activity, View view) {
        new AlertDialog.Builder(activity)
                .setTitle("更换头像")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item; any other index, here only the album item,
                        // opens the gallery.
                        if (which == 0) {
                            openCamera(activity);
                        } else {
                            openAlbum(activity);
                        }
                    }
                })
                .show();
    }

    private static void openCamera(Activity activity) {
        File file = new File(getImageDir(activity), System.currentTimeMillis() + ".jpg");
        // Kept in a static field because the camera writes to this uri instead of returning the
        // image, so the result handler reads it from here; a second launch overwrites it.
        imageUriFromCamera = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // Without the write grant the camera app could not write into the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 裁剪成 1:1 的 300x300 图片，由 "data" 返回 Bitmap
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a FileProvider uri, such as the one from the camera.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 删除拍照时预先建好的图片
     */
    public static void deleteImageUri(Context context, Uri uri) {
        // For a FileProvider uri, the provider deletes the backing file.
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 把裁剪后的图片存为 jpg，返回文件路径；压缩失败时返回 null
     */
    public static String saveFile(Context context, Bitmap bitmap) throws IOException {
        File file = new File(getImageDir(context), "head_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 keeps full JPEG quality; the finally closes the stream whether compress
            // succeeds, returns false or throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getAbsolutePath() : null;
        } finally {
            out.close();
        }
    }

    private static File getImageDir(Context context) {
        // mkdirs creates the directory if it is missing; an existing one is left unchanged.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }
}
