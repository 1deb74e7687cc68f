/*
 * Cordova plugin that lets the web side pick an image from the gallery or take a photo, crop it,
 * and receive the cropped image as a Base64 JPEG string. execute stores the callback in a static
 * field, registers the plugin for activity results and, on the UI thread, gives a permission
 * callback to a separate permission activity, whose grant opens the picker or camera.
 * onActivityResult then chains the steps: a gallery or camera result starts the cropper, and the
 * cropper's result is decoded, encoded and sent through the stored callback. Because the callback
 * and the camera file are static, a newer request replaces the state of an older one.
 */
package com.veldetra.plugin.SelectAndCropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.StoragePaths;
import unnamed.FileHelper;

public class SelectAndCropImage extends CordovaPlugin {
    public static final int GALLERY_REQUEST_CODE = 201;
    public static final int CAMERA_REQUEST_CODE = 999;
    /**
     * Name of the latest camera file, built by launchCamera from the current millisecond time plus
     * .jpg.
     */
    public static String imageFileName;
    /**
     * Static, so execute overwrites it on every call, and sendSuccess and sendError always answer
     * the most recent request.
     */
    public static CallbackContext callbackContext;
    /**
     * Must still point at the file the camera wrote when CAMERA_REQUEST_CODE returns, because the
     * photo's location is taken from here and not from the result intent.
     */
    public static File imageFile;
    public static String imagePath;

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which wraps lines, so the
     * returned string contains newlines; a PNG source loses any transparency in the JPEG step.
     */
    public final String encodeBitmapToBase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }

    /**
     * Returns true as soon as the runnable is posted, before any screen opens; the image arrives
     * later through onActivityResult. A null action or one other than Gallery or Camera
     * (case-insensitive) posts a runnable that does nothing, so the callback is never answered.
     */
    @Override
    public boolean execute(final String action, JSONArray args, CallbackContext callback) throws JSONException {
        final CallbackContext callbackContext = callback;
        try {
            this.callbackContext = callbackContext;
            // Registers this plugin for activity results, which is how the cropper's result still
            // reaches onActivityResult even though the cropper is started from the host activity
            // and not through cordova.startActivityForResult.
            this.cordova.setActivityResultCallback(this);
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (action != null) {
                        if (action.equalsIgnoreCase("Gallery")) {
                            // The permission screen continues with the gallery picker once access is granted
                            BaseActivity.permissionCallback = new PermissionCallback() {
                                @Override
                                public void onNotInvoked() {
                                    callbackContext.error("PERMISSION_NOT_INVOKED");
                                }

                                @Override
                                public void onDenied() {
                                    callbackContext.error("PERMISSION_DENINED");
                                }

                                @Override
                                public void onGranted() {
                                    launchGalleryAfterPermission(SelectAndCropImage.this);
                                }
                            };
                            // The callback is assigned before startActivity so it is already in
                            // place when the permission activity runs; the intent itself carries
                            // only the boolean flag.
                            Intent i = new Intent(SelectAndCropImage.this.cordova.getActivity(), BaseActivity.class);
                            i.putExtra("CAMERA_PERMISSION", true);
                            SelectAndCropImage.this.cordova.getActivity().startActivity(i);
                        } else if (action.equalsIgnoreCase("Camera")) {
                            // The permission screen continues with the camera once access is granted
                            BaseActivity.permissionCallback = new PermissionCallback() {
                                @Override
                                public void onNotInvoked() {
                                    callbackContext.error("PERMISSION_NOT_INVOKED");
                                }

                                @Override
                                public void onDenied() {
                                    callbackContext.error("PERMISSION_DENINED");
                                }

                                @Override
                                public void onGranted() {
                                    launchCameraAfterPermission(SelectAndCropImage.this);
                                }
                            };
                            Intent i = new Intent(SelectAndCropImage.this.cordova.getActivity(), BaseActivity.class);
                            i.putExtra("CAMERA_PERMISSION", true);
                            SelectAndCropImage.this.cordova.getActivity().startActivity(i);
                        }
                    }

                }
            });

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void launchCamera() {
        // A millisecond timestamp keeps successive captures from reusing a name unless two start
        // within the same millisecond.
        imageFileName = System.currentTimeMillis() + ".jpg";
        Intent picIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Android 10 (API 29) and newer use StoragePaths' pictures directory, older versions its
        // legacy one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imagePath = StoragePaths.getPicturesDirectory() + "/" + imageFileName;
        } else {
            imagePath = StoragePaths.getLegacyPicturesDirectory() + "/" + imageFileName;
        }
        imageFile = new File(imagePath);
        FileHelper.prepareFile(imageFile);
        // The camera writes the full-size photo to this content URI; the authority packageName +
        // ".provider" must match a FileProvider declared in the manifest, or getUriForFile throws.
        picIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(cordova.getActivity()
                                .getApplicationContext(),
                        cordova.getActivity().getPackageName() + ".provider", imageFile));
        cordova.startActivityForResult(this, picIntent, CAMERA_REQUEST_CODE);
    }

    public final void launchGallery() {

        String[] mimetypes = {"image/jpeg", "image/png"};

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/png");
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        cordova.startActivityForResult(this, galleryIntent, GALLERY_REQUEST_CODE);
    }

    public void cropImage(Uri selectedImage){
        // Opens the cropper with guidelines on; it is started from the host activity, and its
        // result returns with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(selectedImage)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(cordova.getActivity());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three request-code checks are separate ifs; a cancelled picker or camera matches
        // none of them and leaves the callback unanswered.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            try {
                cropImage(uri);
            }
            catch (Exception e){
                // A failure to start the cropper for a gallery image is only logged and the
                // JavaScript callback gets no reply, unlike the camera branch, which sends an
                // error.
                Logger.log("Perform Failed", e.toString());
            }


        }
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            // A cancelled crop has a resultCode that is neither RESULT_OK nor the cropper's error
            // code, so nothing is sent.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                InputStream imageStream = null;
                try {
                    // If the file cannot be opened, imageStream stays null and is passed to
                    // decodeStream as is.
                    imageStream = cordova.getActivity().getContentResolver().openInputStream(resultUri);
                } catch (FileNotFoundException e) {
                }
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                    }
                }
                String base64 = encodeBitmapToBase64(selectedImage);

                // Logs the entire encoded image, which can be a very long string.
                Logger.log("ENCODED CROPPED BASE 64", base64);

                sendSuccess(base64);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                sendError("Error : " + result.getError());
            }

        }

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The URI is rebuilt from the static imageFile with the same authority as in
            // launchCamera, rather than read from data.
            Uri imageUri = FileProvider.getUriForFile(cordova.getActivity()
                            .getApplicationContext(),
                    cordova.getActivity().getPackageName() + ".provider", imageFile);
            try {
                cropImage(imageUri);
            }
            catch (Exception e){
                sendError("Error : "+e.toString());
            }
        }
    }

    /**
     * Static entry points that the permission callbacks in execute use to start the gallery or
     * camera on the instance they captured.
     */
    public static void launchGalleryAfterPermission(SelectAndCropImage selectAndCropImage) {
        selectAndCropImage.launchGallery();
    }

    public static void launchCameraAfterPermission(SelectAndCropImage selectAndCropImage) {
        selectAndCropImage.launchCamera();
    }

    /**
     * Both helpers reply through the static callbackContext, which holds the callback of the
     * latest execute call.
     */
    public static void sendError(String err) {
        SelectAndCropImage.callbackContext.error(err);
    }

    public static void sendSuccess(String cropped_image) {
        SelectAndCropImage.callbackContext.success(cropped_image);
    }
}
