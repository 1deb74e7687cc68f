package com.jalvovik.IDBI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The QR scanner SWQRScanPlugin starts for result: the camera decodes until a code is read, which
 * comes back as result 145 with extras rawResult (the code's text) and source "Scan". Back
 * cancels.
 */
public class ContinuousCaptureActivity extends Activity implements BarcodeCallback {

    public static final int RESULT_SCANNED = 145;

    public DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continuous_capture);
        barcodeView = findViewById(R.id.barcode_scanner);
        barcodeView.decodeContinuous(this);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        if (result.getText() == null || isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("rawResult", result.getText());
        data.putExtra("source", "Scan");
        setResult(RESULT_SCANNED, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
