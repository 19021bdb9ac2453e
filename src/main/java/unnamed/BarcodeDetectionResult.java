/*
 * Barcode detector base that keeps the DetectorTask it was built with.
 */
package unnamed;

import com.google.android.gms.vision.barcode.Barcode;

public final class BarcodeDetectionResult extends DetectorBase<Barcode> {
    public final DetectorTask detectorTask;

    public BarcodeDetectionResult(DetectorTask detectorTask, DetectorOptions detectorOptions) {
        this.detectorTask = detectorTask;
    }
}
