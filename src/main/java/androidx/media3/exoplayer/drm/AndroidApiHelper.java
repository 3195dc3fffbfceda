/*
 * Static helpers that each perform one cast or one platform call. They keep uses of newer Android
 * APIs, such as OutcomeReceiver, RenderEffect, SurfaceControl, RoundedCorner, package checksums
 * and expedited jobs, in one class. Callers must reach them only on platform versions that provide
 * these APIs.
 */
package androidx.media3.exoplayer.drm;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

import com.google.ads.interactivemedia.v3.internal.ChecksumsReadyCallback;
import com.google.ads.interactivemedia.v3.internal.ChecksumsReadyListener;
import com.google.android.gms.internal.pal.PalChecksumsListener;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class AndroidApiHelper {
    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        // Unchecked cast: an object of any other type throws ClassCastException.
        return (OutcomeReceiver) obj;
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void applyTransactionOnDrawCompat(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next frame drawn for this surface, not
        // immediately.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String str, ArrayList arrayList, ChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The three overloads differ only in listener type and pass identical arguments. The false
        // excludes split APKs, and results arrive later on the listener rather than being
        // returned.
        packageManager.requestChecksums(str, false, 8, arrayList, listener);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String str, ArrayList arrayList, PalChecksumsListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, listener);
    }

    public static void requestPackageChecksums(PackageManager packageManager, String str, ArrayList arrayList, ChecksumsReadyCallback listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, listener);
    }

    public static void setExpeditedJob(JobInfo.Builder builder) {
        // Marks the job as expedited by changing the builder in place.
        builder.setExpedited(true);
    }
}
