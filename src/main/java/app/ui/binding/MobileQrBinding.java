/*
 * Inflates the mobile QR screen and binds its views: a BarcodeView camera, four corner images and
 * four mask views around the scan area, the overlay and permission panels with their retry and
 * exit texts, and the page header. All lookups happen inside inflate, which checks seventeen IDs
 * one by one and stops at the first that is missing, so a returned binding has every field set.
 * The header is bound through MobilePageHeaderBinding.bind, so its back image and title reach
 * callers through headerBinding rather than as fields of this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;

import org.drive_hunter.R;

public final class MobileQrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final ImageView bottomLeftImage;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView bottomRightImage;

  @NonNull
  public final BarcodeView cameraView;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the nested header's views. Its root is the view found under R.id.header, not a separate
   * inflation.
   */
  @NonNull
  public final MobilePageHeaderBinding headerBinding;

  @NonNull
  public final View leftMask;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FrameLayout permissionLayout;

  @NonNull
  public final LinearLayout permissionCardLayout;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final View rightMask;

  @NonNull
  public final ImageView topLeftImage;

  @NonNull
  public final View topMask;

  @NonNull
  public final ImageView topRightImage;

  public MobileQrBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyLayout,
      @NonNull ImageView bottomLeftImage, @NonNull View bottomMask,
      @NonNull ImageView bottomRightImage, @NonNull BarcodeView cameraView,
      @NonNull TextView exitText, @NonNull FrameLayout frameLayout,
      @NonNull MobilePageHeaderBinding headerBinding, @NonNull View leftMask,
      @NonNull FrameLayout overlayLayout, @NonNull FrameLayout permissionLayout,
      @NonNull LinearLayout permissionCardLayout, @NonNull TextView retryText,
      @NonNull View rightMask, @NonNull ImageView topLeftImage, @NonNull View topMask,
      @NonNull ImageView topRightImage) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bottomLeftImage = bottomLeftImage;
    this.bottomMask = bottomMask;
    this.bottomRightImage = bottomRightImage;
    this.cameraView = cameraView;
    this.exitText = exitText;
    this.frameLayout = frameLayout;
    this.headerBinding = headerBinding;
    this.leftMask = leftMask;
    this.overlayLayout = overlayLayout;
    this.permissionLayout = permissionLayout;
    this.permissionCardLayout = permissionCardLayout;
    this.retryText = retryText;
    this.rightMask = rightMask;
    this.topLeftImage = topLeftImage;
    this.topMask = topMask;
    this.topRightImage = topRightImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create layout params. Attaching is done
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.activity_mobile_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups follow the alphabetical order of the ID names, and id is reassigned before each one,
    // so after a break it holds the ID that was not found. For example, if top_mask is missing,
    // every earlier lookup has succeeded, the message names top_mask, and top_right is never
    // looked up.
    missingId: {
      id = R.id.body;
      FrameLayout bodyLayout = ViewBindings.findChildViewById(root, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_left;
      ImageView bottomLeftImage = ViewBindings.findChildViewById(root, id);
      if (bottomLeftImage == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(root, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      ImageView bottomRightImage = ViewBindings.findChildViewById(root, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.camera;
      BarcodeView cameraView = ViewBindings.findChildViewById(root, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exitText = ViewBindings.findChildViewById(root, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View because its typed children are resolved by the
      // nested binding in the next step.
      View headerView = ViewBindings.findChildViewById(root, id);
      if (headerView == null) {
        break missingId;
      }
      // This call can throw on its own: if the header lacks btn_back or tv_title, the exception
      // names that inner ID and the outer id is never used. It also runs before left_mask and the
      // later IDs are checked, so a broken header is reported ahead of them.
      MobilePageHeaderBinding headerBinding = MobilePageHeaderBinding.bind(headerView);

      id = R.id.left_mask;
      View leftMask = ViewBindings.findChildViewById(root, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(root, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.permission;
      FrameLayout permissionLayout = ViewBindings.findChildViewById(root, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_card;
      LinearLayout permissionCardLayout = ViewBindings.findChildViewById(root, id);
      if (permissionCardLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retryText = ViewBindings.findChildViewById(root, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.right_mask;
      View rightMask = ViewBindings.findChildViewById(root, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.top_left;
      ImageView topLeftImage = ViewBindings.findChildViewById(root, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(root, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.top_right;
      ImageView topRightImage = ViewBindings.findChildViewById(root, id);
      if (topRightImage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast assumes a LinearLayout root.
      return new MobileQrBinding((LinearLayout) root, bodyLayout, bottomLeftImage, bottomMask,
          bottomRightImage, cameraView, exitText, frameLayout, headerBinding, leftMask, overlayLayout,
          permissionLayout, permissionCardLayout, retryText, rightMask, topLeftImage, topMask,
          topRightImage);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows a readable ID instead of a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
