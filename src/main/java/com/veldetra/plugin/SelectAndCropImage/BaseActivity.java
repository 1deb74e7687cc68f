package com.veldetra.plugin.SelectAndCropImage;

/**
 * The same CAMERA permission screen as SWQRScanPlugin's: its static permissionCallback is the one
 * this plug-in sets through BaseActivity.permissionCallback.
 */
public class BaseActivity extends com.veldetra.plugin.SWQRScanPlugin.BaseActivity {
}
