/*
 * Turns either a screenshot of the current activity's root view or a caller-supplied base64 image
 * into a stored picture, then opens Android share choosers for it, as a Cordova plugin. execute
 * dispatches on the action name, ignoring case, and reads its options from the first JSON object
 * in the arguments. From API 29, images are written through MediaStore under Pictures/ExampleApp.
 * Below 29, a PermissionListener is put in BaseActivity.storageCallback and that activity is
 * launched, so the work happens later inside the listener. The fields savedPath, shareTitle and
 * savedUri are written by the save helpers and read afterwards by execute, so a helper must finish
 * before its result is reported.
 */
package com.veldetra.plugin.SaveAndShare;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import kotlin.io.CloseableKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.DialogUtils;
import unnamed.FileHelper;
import unnamed.PermissionListener;
import unnamed.PreferenceHelper;
import unnamed.StoragePaths;

/**
 * Results reach JavaScript through the CallbackContext. The asynchronous branches use
 * sendErrorCallback and sendSuccessCallback, which post to the UI thread.
 */
public class SaveAndShare extends CordovaPlugin {
    
    /**
     * Location reported to JavaScript on success. The MediaStore helpers set it to the relative
     * "Pictures/ExampleApp" path, and saveToGallery sets it to an absolute directory. It stays
     * null until one of them runs, so saveAndShareDataOnly can send null or a value left from an
     * earlier call.
     */
    public String savedPath = null;
    /**
     * Written by execute just before saveAndShareBase64, which reads it as the share text. The
     * other branches declare local variables with the same name, which shadow this field and leave
     * it unchanged.
     */
    public String shareTitle = "";
    /**
     * Content Uri returned by the last MediaStore insert in saveAndShareBase64. It is null if the
     * insert returned null.
     */
    public Uri savedUri = null;  
    @Override
    public boolean execute(String action, CordovaArgs data, final CallbackContext callbackContext) throws JSONException {
        if (action != null) {
            try {

                if (action.equalsIgnoreCase("saveAndShare")) {
                    // From API 29 no storage permission is requested, because the image goes into
                    // MediaStore with a relative path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        try {                        
                              
                            // Both "base64" and "shareTitle" are required. A missing key throws
                            // JSONException, which the catch below turns into SAVE_FAILED.
                            JSONObject obj = data.getJSONObject(0);
                            String base64=obj.getString("base64");   
                            shareTitle = obj.getString("shareTitle");                        
                            // The literal "none" (any case) means capture the current screen
                            // instead of decoding a supplied image. If capture or encoding fails
                            // here, an error callback is sent.
                            if (base64.equalsIgnoreCase("none")) {
                                try {
                                    Bitmap bmp = captureView(cordova.getActivity().getWindow().getDecorView().getRootView());
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // PNG is lossless, so the quality value 100 does not affect
                                    // the output.
                                    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    byte[] byteArrayImage = baos.toByteArray();
                                    // The capture is re-encoded with NO_WRAP, so both branches
                                    // pass a base64 string to saveAndShareBase64, which decodes it
                                    // again.
                                    String encodedImage = android.util.Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                                    
                                
                                    try {
                                        saveAndShareBase64(encodedImage);
                                        // savedPath was set by saveAndShareBase64 during the call
                                        // above, so the relative folder path is what gets
                                        // returned.
                                        callbackContext.success(savedPath);
                                    } catch (Exception e) { 
                                            
                                        sendErrorCallback("SAVE_FAILED",callbackContext);
                                    }
                                } catch (Exception e) {
                                    // capture or encoding failed
                                    sendErrorCallback("CAPTURE_SCREENSHOT_FAILED",callbackContext);
                                }
                                    
                            }
                            else{
                                try {
                                    saveAndShareBase64(base64);
                                    callbackContext.success(savedPath);
                                } catch (Exception e) { 
                                        
                                    sendErrorCallback("SAVE_FAILED",callbackContext);
                                }
                                    
                            }
                            
                        }   
                        catch(JSONException e) {
                            sendErrorCallback("SAVE_FAILED",callbackContext);
                                    
                        }
                            
                    } else if (Build.VERSION.SDK_INT < 29) {
                        try {
                           
                            
                            // The listener is stored in a static field before BaseActivity starts,
                            // and execute returns true at once. Every callback for this branch is
                            // therefore sent later, from one of the three listener methods.
                            BaseActivity.storageCallback = new PermissionListener() {
                                @Override
                                public void onPermissionNotInvoked() {
                                    callbackContext.error("PERMISSION_NOT_INVOKED");
                                }

                                @Override
                                public void onPermissionGranted() {
                                    try {
                                        // Registers this plugin to receive activity results from
                                        // the activity that is now running.
                                        cordova.setActivityResultCallback(SaveAndShare.this);
                                        // Reads the captured CordovaArgs again. The keys
                                        // saveSuccessMSG, saveFailedMSG, screenShotName,
                                        // receiptSaveFolder, shareTitle and base64 are all
                                        // required, and a missing one lands in the catch below as
                                        // SAVE_FAILED.
                                        JSONObject obj = data.getJSONObject(0);
                                        String saveSuccessMSG = obj.getString("saveSuccessMSG");
                                        String saveFailedMSG = obj.getString("saveFailedMSG");
                                        String screenShotName = obj.getString("screenShotName");
                                        String receiptSaveFolder = obj.getString("receiptSaveFolder");
                                        String shareTitle = obj.getString("shareTitle");
                                        Bitmap bmp = null;
                                        String strbase64 = data.getJSONObject(0).getString("base64");
                                        if (strbase64.equalsIgnoreCase("none")) {
                                            bmp = captureView(cordova.getActivity().getWindow().getDecorView().getRootView());
                                        }else { 
                                            // Malformed base64 throws IllegalArgumentException,
                                            // which ends in SAVE_FAILED. Bytes that decode but are
                                            // not an image make decodeByteArray return null, which
                                            // ends in CAPTURE_SCREENSHOT_FAILED.
                                            byte[] decodebytearray = Base64.decode(strbase64, Base64.DEFAULT);
                                            bmp = BitmapFactory.decodeByteArray(decodebytearray, 0, decodebytearray.length);
                                        }
                                        if (bmp != null) {
                                            // The success result is sent as soon as the file is
                                            // written. shareScreenshot then rebuilds the same path
                                            // from the same folder and name, so it shares the file
                                            // just saved; if it succeeds, a second OK result is
                                            // posted.
                                            if (saveScreenshot(bmp, receiptSaveFolder, screenShotName)) {
                                                sendSuccessCallback(callbackContext);
                                            
                                                if (shareScreenshot(bmp, receiptSaveFolder, screenShotName, shareTitle)) {
                                                    sendSuccessCallback(callbackContext);
                                                }
                                            } else {
                                                PreferenceHelper.init(cordova.getActivity());
                                                // The stored "themeType" preference chooses the
                                                // dialog style: "Dark", in any case, gives the dark
                                                // message, and any other value gives the light one.
                                                if(PreferenceHelper.getString(cordova.getActivity(),"themeType").equalsIgnoreCase("Dark")){
                                                    DialogUtils.showDarkMessage(cordova.getActivity(), saveFailedMSG);
                                                } else {
                                                    DialogUtils.showLightMessage(cordova.getActivity(), saveFailedMSG);
                                                }
                                                sendErrorCallback("SAVE_FAILED",callbackContext);
                                            }
                                        } else {
                                       
                                            sendErrorCallback("CAPTURE_SCREENSHOT_FAILED",callbackContext);
                                        }
                                    } catch (Exception e) {
                                        e.toString();
                                        sendErrorCallback("SAVE_FAILED",callbackContext);
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    callbackContext.error("PERMISSION_DENINED");
                                }
                            };
                            // The extra STORAGE_PERMISSION=true goes with the launch of
                            // BaseActivity.
                            Intent galleryPermissionActionActivity = new Intent(cordova.getActivity(), BaseActivity.class);
                            galleryPermissionActionActivity.putExtra("STORAGE_PERMISSION", true);
                            cordova.getActivity().startActivity(galleryPermissionActionActivity);
                        } catch (Exception e1) {
                            // Failures while setting up the permission flow are only logged, and
                            // no callback is sent for them.
                            AppLogger.logError("Argument",""+e1);
                        }
                    }

                    return true;
                }else if (action.equalsIgnoreCase("saveAndShareDataOnly")) {
                    try {
                       JSONObject obj = data.getJSONObject(0);
                       shareTitle = obj.getString("shareTitle");
                       final String shareText = shareTitle;
                       Intent sendIntent = new Intent(Intent.ACTION_SEND);
                       sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                       sendIntent.setType("text/plain");

                        // Create a chooser intent to show the share dialog
                        Intent shareIntent = Intent.createChooser(sendIntent, "My QR code");
                        cordova.getActivity().startActivity(shareIntent);
                       callbackContext.success(savedPath);
                
                   } catch (Exception e) {               
                               sendErrorCallback("SAVE_FAILED",callbackContext);
                   }
                
                    return true;
                }
                 else if (action.equalsIgnoreCase("share")) {

                    // A missing key here throws JSONException, which reaches the outer catch: the
                    // error is logged, false is returned and no callback is sent.
                    JSONObject obj = data.getJSONObject(0);
                    String screenShotName = obj.getString("screenShotName");
                    String receiptSaveFolder = obj.getString("receiptSaveFolder");
                    final String shareTitle = obj.getString("shareTitle");
                    Bitmap bmp = captureView(cordova.getActivity().getWindow().getDecorView().getRootView());
                    if (bmp != null) {
                        // With short-circuit &&, sharing is tried only after the save succeeds,
                        // and a failure of either step gives SHARE_FAILED.
                        if (saveScreenshot(bmp, receiptSaveFolder, screenShotName) && shareScreenshot(bmp, receiptSaveFolder, screenShotName, shareTitle)) {
                            sendSuccessCallback(callbackContext);
                        } else {
                        
                            sendErrorCallback("SHARE_FAILED",callbackContext);
                        }
                    } else {
                    
                        // captureView returns null when the drawing cache cannot be copied.
                        sendErrorCallback("RECEIPT_DETAIL_NULL",callbackContext);
                    }
                    return true;
                } else if (action.equalsIgnoreCase("save")) { 
                   
                    // Only saveSuccessMSG is optional. The other keys throw if missing, and that
                    // exception reaches the outer catch with no callback.
                    JSONObject obj = data.getJSONObject(0);
                    String saveSuccessMSG = null;
                    if(obj.has("saveSuccessMSG")) {
                        saveSuccessMSG = obj.getString("saveSuccessMSG");
                    }
                    String saveFailedMSG = obj.getString("saveFailedMSG");
                    String screenShotName = obj.getString("screenShotName");
                    String receiptSaveFolder = obj.getString("receiptSaveFolder");
                    String shareTitle = obj.getString("shareTitle");
                    Bitmap bmp = captureView(cordova.getActivity().getWindow().getDecorView().getRootView());
                    if (bmp != null) {
                        // Unlike "share", this path writes through saveBitmap to the external
                        // storage root rather than to the pictures directory.
                        if (saveBitmap(bmp, receiptSaveFolder, screenShotName)) {
                               sendSuccessCallback(callbackContext);
                            // The success dialog appears only when the caller supplied a message.
                            // The OK result has already been posted either way.
                            if (saveSuccessMSG != null) {
                                PreferenceHelper.init(cordova.getActivity());
                                if (PreferenceHelper.getString(cordova.getActivity(), "themeType").equalsIgnoreCase("Dark")) {
                                DialogUtils.showDarkMessage(cordova.getActivity(), saveSuccessMSG);
                                }
                                else {
                                DialogUtils.showLightMessage(cordova.getActivity(), saveSuccessMSG);
                                }

                            }
                        
                        } else {
                            PreferenceHelper.init(cordova.getActivity());
                            if(PreferenceHelper.getString(cordova.getActivity(),"themeType").equalsIgnoreCase("Dark")){
                                DialogUtils.showDarkMessage(cordova.getActivity(), saveFailedMSG);
                            } else {
                            DialogUtils.showLightMessage(cordova.getActivity(), saveFailedMSG);
                            }
                      
                            sendErrorCallback("SAVE_FAILED",callbackContext);
                        }
                    } else {
                   
                        sendErrorCallback("CAPTURE_SCREENSHOT_FAILED",callbackContext);
                    }
                    return true;

                } else if (action.equalsIgnoreCase("save_base64_qr")) {
                    JSONObject obj = data.getJSONObject(0);
                    String base64_qr = obj.getString("base64_qr");
                    String mime_type = obj.getString("mime_type");
                    String title = obj.getString("title");

                    // shareBase64Image sends its own success or error, except for exceptions it
                    // lets escape, which reach the outer catch.
                    shareBase64Image(base64_qr, title, mime_type, callbackContext);
                
                    // This branch returns false, while the other handled actions return true.
                    return false;

                }else if (action.equalsIgnoreCase("saveImageUsingbase64")) {
                    // On API 29 and above the save runs synchronously. Then a dialog naming
                    // savedPath is shown and savedPath is returned.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String base64 = "";
                        try {
                             base64 = data.getJSONObject(0).getString("base64");
                             saveBase64ToGallery(base64);
                             PreferenceHelper.init(cordova.getActivity());
                             if(PreferenceHelper.getString(cordova.getActivity(),"themeType").equalsIgnoreCase("Dark")){
                                DialogUtils.showDarkMessage(cordova.getActivity(), "Downloaded Successfully in " + savedPath);
                             } else {
                                 DialogUtils.showLightMessage(cordova.getActivity(), "Downloaded Successfully in " + savedPath);
                             }  
                       
                            callbackContext.success(savedPath);
                            return true;
                        } catch (JSONException e) {
                            sendErrorCallback("SAVE_FAILED",callbackContext);
                            // A JSONException returns here. Any other failure falls through to the
                            // final return true after its error is sent.
                            return true;
                        }
                        catch (Exception exception) { 
                            sendErrorCallback("SAVE_FAILED",callbackContext); 
                           
                        }                
                                
                    } 
                    else if (Build.VERSION.SDK_INT < 29) {

                        // Below API 29 only the permission flow starts. Granting registers this
                        // plugin for activity results, and denial or a request that was not
                        // invoked sends an error.
                        BaseActivity.storageCallback = new PermissionListener() {
                            @Override
                            public void onPermissionNotInvoked() {
                                callbackContext.error("PERMISSION_NOT_INVOKED");
                            }

                            @Override
                            public void onPermissionGranted() {                                
                                cordova.setActivityResultCallback(SaveAndShare.this);                               
                            }

                            @Override
                            public void onPermissionDenied() {
                                callbackContext.error("PERMISSION_DENINED");
                            }
                        };
                        Intent galleryPermissionActionActivity = new Intent(cordova.getActivity(), BaseActivity.class);
                        galleryPermissionActionActivity.putExtra("STORAGE_PERMISSION", true);
                        cordova.getActivity().startActivity(galleryPermissionActionActivity);
                    }
                  

                    return true;              

                }

            }catch (Exception e) {
                // Reached by exceptions that escape any branch, such as JSONException in share,
                // save or save_base64_qr. The error is only logged, so the caller gets no callback
                // from this path.
                AppLogger.logError("SaveAndShare::execute : ", e.toString());
                return false;
            }
        }

        return false;
    }

    /**
     * Makes a copy enlarged by thickness on every side and filled with white, with the source
     * drawn at (thickness, thickness). For example, 200x200 with a thickness of 40 gives 280x280,
     * with the image in the center. The new bitmap uses the source's pixel config.
     */
    public final Bitmap addBorder(Bitmap resource, int thickness) {    
        Bitmap bordredBitmap=Bitmap.createBitmap(resource.getWidth() +thickness+thickness, resource.getHeight() +thickness+thickness, resource.getConfig());
        Canvas canvas = new Canvas(bordredBitmap);   
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resource, thickness, thickness, null);
        return bordredBitmap;
    }

    /**
     * Same MediaStore write as saveAndShareBase64 but with no sharing. Failures are logged and
     * rethrown, so the caller reports SAVE_FAILED instead of its success toast.
     */
    public final void saveBase64ToGallery(String base64) { 
        
        // The millisecond timestamp gives each call its own display name.
        String filename = System.currentTimeMillis()+".png";
        String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "ExampleApp";
        // savedPath is set before the insert, so it changes even when the save fails afterwards.
        savedPath = relativeLocation;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,filename);
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH,relativeLocation);
        OutputStream fos = null;       
        
        ContentResolver resolver = cordova.getActivity().getContentResolver();
        try {
            Uri imageuri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                
                // Flag 0 is Base64.DEFAULT. The image is decoded and then compressed again, so any
                // format BitmapFactory can read is stored as PNG.
                byte[] decodeBytes = Base64.decode(base64,0);
                // A null result, meaning the bytes are not an image, fails at compress and is
                // rethrown below as a RuntimeException.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes,0, decodeBytes.length);
                fos = resolver.openOutputStream(imageuri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes= baos.toByteArray();
                fos.write(bytes);              
                fos.flush();
                fos.close();
            } catch (Exception e) {
                AppLogger.logError("TAG",e.toString());
                throw new RuntimeException(e);
            }
        }catch(Exception e){
            e.toString();
            throw new RuntimeException(e);
        }
       
    }
    /**
     * Inserts a MediaStore row under Pictures/ExampleApp, writes the PNG and opens a share chooser
     * for the stored Uri. RELATIVE_PATH exists only from API 29, and execute calls this only on 29
     * and above. Exceptions are logged and rethrown, so the caller's SAVE_FAILED branch is
     * reached by insert or write failures.
     */
    public final void saveAndShareBase64(String base64) { 
            
        String filename = System.currentTimeMillis()+".png";
        String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "ExampleApp";
        savedPath = relativeLocation;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,filename);
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH,relativeLocation);
        OutputStream fos = null;       
        
        ContentResolver resolver = cordova.getActivity().getContentResolver();
        try {
            // The Uri is kept in a field so the share intent below can refer to the newly inserted
            // row.
            savedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                
                byte[] decodeBytes = Base64.decode(base64,0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes,0, decodeBytes.length);
                fos = resolver.openOutputStream(savedUri);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bytes= baos.toByteArray();
                fos.write(bytes);              
                fos.flush();
                fos.close();
                // After saving the file to gallery, share it

                // Create an intent to share the image and text
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The image's content Uri is sent as EXTRA_STREAM along with the title text. The
                // declared type is text/plain, and the chooser matches targets against that type.
                shareIntent.putExtra(Intent.EXTRA_STREAM, savedUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                shareIntent.setType("text/plain"); // For text

                // Create a chooser intent to show the share dialog
                Intent chooserIntent = Intent.createChooser(shareIntent, "My QR code");

                // Start the chooser intent
                cordova.getActivity().startActivity(chooserIntent);
            } catch (Exception e) {
                AppLogger.logError("TAG",e.toString());
                throw new RuntimeException(e);
            }
        }catch(Exception e){
            e.toString();
            throw new RuntimeException(e);
        }
       
    }
    

    /**
     * Builds <external storage root>/<folder>/<name>.png. For example, folder "Receipts" and name
     * "r1" give root/Receipts/r1.png. A folder such as "../x" resolves outside the root, so
     * isWithin rejects it and null is returned before any directory is created. Other exceptions
     * are logged and also give null.
     */
    public final File getExternalFile(String receiptSaveFolder, String screenShotName) {
        File file = null;
        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            File myDirFin = new File(root + "/" + receiptSaveFolder + "/");
            File candidate = new File(myDirFin, screenShotName + ".png");
            if (isWithin(new File(root), candidate)) {
                myDirFin.mkdirs();
                file = candidate;
            }
        } catch (Exception e) {
            AppLogger.logError("SaveAndShare::getFile : ", e.toString());
        }
        return file;
    }

    /**
     * Builds the same <folder>/<name>.png layout under the pictures directory that StoragePaths
     * gives for the current API level. It returns null when the path escapes that root, and
     * otherwise creates the folder. The result of mkdirs is not checked.
     */
    public final File getPictureFile(String receiptSaveFolder, String screenShotName) {
        File file;
        String root;
        if (Build.VERSION.SDK_INT >= 29) {
            root = StoragePaths.getPicturesDirectory();
        } else {
            root = StoragePaths.getLegacyPicturesDirectory();
        }
        File mediaStorageDir = new File(root + "/" + receiptSaveFolder + "/");
        file = new File(mediaStorageDir, screenShotName + ".png");
        if (!isWithin(new File(root), file)) {
            return null;
        }
        mediaStorageDir.mkdirs();
        return file;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison. Adding a
     * trailing separator stops a sibling from matching. For example, base "/sdcard" becomes
     * "/sdcard/", so "/sdcard2/a.png" is rejected. The base itself is also rejected, and an
     * IOException counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns a copy of the view's drawing cache, or null on any failure. A null cache, for
     * instance, throws inside the try and is only logged.
     */
    public final Bitmap captureView(View view) {
        Bitmap bmp = null;
        try {
            view.setDrawingCacheEnabled(true);
            Bitmap cachedBitmap = view.getDrawingCache();
            // The copy is made before the cache is disabled, because disabling it can release the
            // cached bitmap.
            bmp = Bitmap.createBitmap(cachedBitmap, 0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            AppLogger.logError("SaveAndShare::getScreenshot : ", e.toString());
        }
        return bmp;
    }

    /**
     * Returns false when any argument is null, and otherwise writes JPEG data into the .png-named
     * file from getExternalFile. If that file is null, the FileOutputStream constructor throws
     * NullPointerException, which the generic catch turns into false.
     */
    public final boolean saveBitmap(Bitmap bmp, String receiptSaveFolder, String screenShotName) {
        boolean isSaved = false;
        if (screenShotName != null && receiptSaveFolder != null && bmp != null) {
            try {
                File file = getExternalFile(receiptSaveFolder, screenShotName);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                isSaved = true;
            } catch (FileNotFoundException e) {
                AppLogger.logError("saveBitmap->FNFE", e.toString());
            } catch (IOException e) {
                AppLogger.logError("saveBitmap->IE", e.toString());
            } catch (Exception e) {
                AppLogger.logError("SaveAndShare::saveBitmap : ", e.toString());
            }
        }
        return isSaved;
    }

    /**
     * Writes a lossless PNG to the pictures path from getPictureFile. A rejected path or an
     * IOException gives false, and other runtime exceptions propagate to the caller.
     */
    public boolean saveScreenshot(Bitmap bmp, String receiptSaveFolder, String screenShotName) {
        boolean isSaved = false;
        if (screenShotName != null && receiptSaveFolder != null && bmp != null) {
            File file = getPictureFile(receiptSaveFolder, screenShotName);
            if (file == null) {
                return false;
            }
            FileHelper.prepareFile(file);
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                isSaved = true;
            } catch (IOException ie) {
            }
        }
        return isSaved;
    }
    /**
     * Writes the bitmap as a PNG in the public pictures directory, named from the current time. It
     * returns the File, or null after sending "Unable to save image".
     */
    public final File saveTempPng(Bitmap bitmap, final CallbackContext callbackContext) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The fields are joined without padding or separators, and Calendar.MONTH starts at zero.
        // So different moments can give the same string: day 1 with month index 11 and day 11 with
        // month index 1 both begin "111".
        String dateString = ""+c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.MONTH) + c.get(Calendar.YEAR) +c.get(Calendar.HOUR_OF_DAY) +c.get(Calendar.MINUTE)+c.get(Calendar.SECOND);
        File dir = null;
        File file = null;
        FileOutputStream fos;
        try {                            
            {
            // This compares the API level, so it follows numeric version order.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
          dir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if(!dir.exists()){
                dir.mkdirs();
                }
            }
            else {
            dir = Environment.getExternalStorageDirectory();
            }
          // A later call in the same second can give the same name and overwrite the earlier file.
          file = new File(dir, "citation-shared-"+dateString.toString() + ".png");
            fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
           }
        } catch (Exception e) {
            // On failure the error is sent here and null is returned. The caller then stops
            // without building a share intent.
            callbackContext.error("Unable to save image");
            file = null;
        }
        return file;
    }

    /**
     * Acts only below API 29 and does nothing on later levels. It writes a JPEG into
     * Pictures/ExampleApp and records that directory's absolute path in savedPath. Failures are
     * only logged.
     */
    public final void saveToGallery(Bitmap bitmap) {
        // Save screen shot to device picture gallery
        String fileName = System.currentTimeMillis() + ".jpg";
        OutputStream fos = null;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                File dir = null;
                String imagesDir = Environment.DIRECTORY_PICTURES+"/ExampleApp";
                dir = Environment.getExternalStoragePublicDirectory(imagesDir);
                savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES+"/ExampleApp").toString();
                File image = new File(dir, fileName);
                try {
                    if (!dir.mkdirs()) {
                        dir.mkdirs();
                    }
                    // A missing directory or a file that cannot be opened leaves fos null, so the
                    // write below is skipped without any error.
                    fos = new FileOutputStream(image);
                }
                catch (FileNotFoundException e) {
                    fos=null;
                }

                if (fos != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Throwable throwable) {
                        // Kotlin's closeFinally closes the stream. When a throwable is passed, a
                        // failure during close is added to it as suppressed rather than replacing
                        // it.
                        CloseableKt.closeFinally(fos, throwable);
                        throw throwable;
                    }
                    CloseableKt.closeFinally(fos, null);
                }
            }

        }catch (Exception e) {
            AppLogger.logError("Save Fail", "Image Save failed in gallery");
        }
    }

    /**
     * Accepts only text/plain, image/jpeg or image/png. A rejected type is sent back as the error
     * message itself. The image gets a 40-pixel white border, is saved through saveTempPng and is
     * shared by a FileProvider Uri.
     */
    public final void shareBase64Image(String base64_qr, String title, String mime_type,final CallbackContext callbackContext) {
        if (!(mime_type.equals("text/plain") || mime_type.equals("image/jpeg") || mime_type.equals("image/png"))) {
            callbackContext.error(mime_type);
        } else {
            if (base64_qr.equals("")) {
                callbackContext.error("Missing base64 string");
                return;
            }

            String partialBase64 = base64_qr;
            byte[] decodeByte = Base64.decode(partialBase64, Base64.DEFAULT);
            // If the bytes are not an image, bitmap is null and addBorder throws. The exception
            // escapes to execute's outer catch, and no callback is sent.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
            int thickness = 40;
            bitmap = addBorder(bitmap, thickness);            
            File photoFile = saveTempPng(bitmap, callbackContext);
            if (photoFile == null) {
                return;
            }

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType(mime_type);

            // Add the URI to the Intent.
            share.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(cordova.getActivity(), cordova.getActivity().getPackageName() + ".provider",
                            photoFile));

            share.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            try {
                Intent chooser = Intent.createChooser(share, title);
                this.cordova.getActivity().startActivity(chooser);
                callbackContext.success();
            } catch (Error e) {
                callbackContext.error(e.getMessage());
            }
        }
    }

    /**
     * Does not write bmp. It shares whatever file is at the path that saveScreenshot writes, so
     * callers save first. It returns false when the path is rejected or the chooser cannot be
     * started.
     */
    public final boolean shareScreenshot(Bitmap bmp, String receiptSaveFolder, String screenShotName, String shareTitle) {
        boolean isShare = false;
        try {
            File mediaFile = getPictureFile(receiptSaveFolder, screenShotName);
            if (mediaFile == null) {
                return false;
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri photoURI = FileProvider.getUriForFile(cordova.getActivity().getApplicationContext(),
                        cordova.getActivity().getPackageName() + ".provider", mediaFile);
                sharingIntent.setType("image/png");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                cordova.getActivity().startActivity(Intent.createChooser(sharingIntent, shareTitle));
            } else {
                Uri photoURI = Uri.fromFile(mediaFile);
                sharingIntent.setType("image/png");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                cordova.getActivity().startActivity(Intent.createChooser(sharingIntent, shareTitle));
            }
            isShare = true;
        } catch (Exception e) {
            try {
            AppLogger.logError("SaveAndShare::shareScreenshot", e.toString());
            isShare = false;

            }
            catch (Exception exception) {
                AppLogger.logError("SaveAndShare::shareScreenshot", exception.toString());
                isShare = false;

            }
        }
        return isShare;
    }

    /**
     * Posting to the UI thread delivers the error after the current work. A success sent directly
     * in the same branch would be delivered first.
     */
    public final void sendErrorCallback(final String message, final CallbackContext callbackContext){        
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                callbackContext.error(message);
            }
        });
    }

    /**
     * Sends an OK result with no payload, posted to the UI thread. Failures while sending are only
     * logged.
     */
    public final void sendSuccessCallback(final CallbackContext callbackContext) {
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    PluginResult result = new PluginResult(PluginResult.Status.OK);
                    callbackContext.sendPluginResult(result);
                } catch (Exception e) {
                    AppLogger.logError("Error sendSuccessCallback : ", e.toString());
                }
            }
        });
    }

}
