/*
 * Thin entry point for both directions: parse hands a raw QR string to a new BharatQRCodeScanner
 * and returns its QRParsedData, and generate hands such data to a new BharatQRGenerator and
 * returns its signed QR string.
 */
package com.valdenix.sdk.bharatqrcontroller;

import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.BharatQRCodeScanner;
import com.valdenix.sdk.bharatqrcontroller.bharatqrdetection.QRParsedData;
import com.valdenix.sdk.bharatqrcontroller.bharatqrgenerator.BharatQRGenerator;

public class BharatQRController {

    public QRParsedData parse(String qrdata){
        // A new scanner is built per call, but the scanner keeps its parsed data and formatter in
        // static fields shared by all instances.
        BharatQRCodeScanner qrScanner = new BharatQRCodeScanner();
        QRParsedData data = qrScanner.parseQrCode(qrdata);
        return data;
    }

    public String generate(QRParsedData data){
        BharatQRGenerator generator = new BharatQRGenerator();
        String qrdata = generator.generateSignedQR(data);
        return qrdata;
    }
}
