/*
 * Adapts QR scan callbacks in one of two modes, fixed by the constructor used. Kind 0 adds result
 * points to the barcode view's viewfinder up to its cap and forwards points and results to the
 * wrapped callback. Kind 1 ignores points and sends each accepted result to the method channel as
 * onRecognizeQR.
 */
package qrscan

import app.platformview.MethodChannelHolder
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import qrscan.decode.QrResultPoint

class BarcodeResultForwarder : QrScanCallback {
    val target: Any

    val payload: Any

    // 0: forwards to a wrapped callback, 1: reports recognized codes over the method channel
    val kind: Int

    constructor(target: DecoratedBarcodeView, payload: CollectionVideoAdapter) : super() {
        kind = 0
        this.target = target
        this.payload = payload
    }

    constructor(payload: List<*>, target: MethodChannelHolder) : super() {
        kind = 1
        this.payload = payload
        this.target = target
    }

    override fun onResultPoints(resultPoints: MutableList<QrResultPoint?>) {
        when (kind) {
            0 -> {
                for (point in resultPoints) {
                    val viewFinder = (target as DecoratedBarcodeView).viewFinder
                    // the viewfinder keeps at most 20 candidate points
                    if (viewFinder.g.size < 20) {
                        viewFinder.g.add(point)
                    }
                }
                (payload as QrScanCallback).onResultPoints(resultPoints)
            }

            else -> {}
        }
    }

    override fun onResult(result: QrScanResult?) {
        when (kind) {
            0 -> (payload as QrScanCallback).onResult(result)
            else -> {
                // In kind 1 the result must be non-null; a null result throws here.
                val qrCodeResult = result!!.result
                // An empty format list accepts every result; otherwise the result's format must
                // appear in the list, so a list holding only one format drops all others.
                if ((payload as List<*>).isEmpty() || (payload as List<*>).contains(qrCodeResult.format)) {
                    val map = mapOf(
                        "code" to qrCodeResult.text,
                        "type" to qrCodeResult.format.name,
                        "rawBytes" to qrCodeResult.rawBytes
                    )
                    (target as MethodChannelHolder).channel.invokeMethod("onRecognizeQR", map)
                }
            }
        }
    }
}
