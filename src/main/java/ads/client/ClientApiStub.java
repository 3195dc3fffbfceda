/*
 * Unpacks incoming client-API binder transactions and answers each with the object it produces.
 * For each code, Q2 reads the arguments from data in a fixed order: usually a context wrapper,
 * sometimes an AdRequestParcel and an ad unit id, often an xv obtained by vv.R2 from a binder,
 * then an int. Most codes then call the matching AdServiceApi method on this object cast to
 * ClientApi. Codes 6, 11 and 16 build their result inline instead. Codes 4 and 7 consume their
 * wrapper and reply with null. Each handled code writes the no-exception header before its result.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.ClientApi;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.b80;
import com.google.android.gms.internal.ads.bn0;
import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.lh1;
import com.google.android.gms.internal.ads.m80;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.rg2;
import com.google.android.gms.internal.ads.s00;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.wr0;
import com.google.android.gms.internal.ads.xa1;
import com.google.android.gms.internal.ads.xu0;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.zi;

import java.util.HashMap;

import wrapper.IWrapper;
import wrapper.WrapperBinder;

/**
 * Binder stub for {@link ClientApi}.
 */
public abstract class ClientApiStub extends zi implements AdServiceApi {

  public ClientApiStub(String descriptor) {
    super(descriptor);
  }

  /**
   * Unlike AdLoaderStub.Q2 there is no catch, so anything a delegate throws leaves Q2 as is; a
   * subclass that is not a ClientApi fails with ClassCastException on the delegating codes.
   */
  @Override
  public final boolean Q2(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        // Reads must follow the sender's write order (wrapper, request, ad unit id, settings
        // binder, int); moving one read shifts every value after it.
        IWrapper iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        AdRequestParcel adRequestParcel = (AdRequestParcel) aj.a(data, AdRequestParcel.CREATOR);
        String str = data.readString();
        xv ialChecksum = vv.R2(data.readStrongBinder());
        int resourceId = data.readInt();
        aj.e(data);
        AdManagerHandle adManagerHandle = ((ClientApi) this).k2(iObjectWrapper, adRequestParcel, str, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, adManagerHandle);
        break;
      case 2:
        // Code 2 reads the same five values as code 1 and reuses its locals, but calls D2.
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        adRequestParcel = (AdRequestParcel) aj.a(data, AdRequestParcel.CREATOR);
        str = data.readString();
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        AdManagerHandle adManagerHandle2 = ((ClientApi) this).D2(iObjectWrapper, adRequestParcel, str, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, adManagerHandle2);
        break;
      case 3:
        // Code 3 has no AdRequestParcel: it reads the wrapper, ad unit id, settings and int, then
        // calls d0 for a builder handle.
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        str = data.readString();
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        AdManagerBuilderHandle adManagerBuilderHandle = ((ClientApi) this).d0(iObjectWrapper, str, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, adManagerBuilderHandle);
        break;
      case 4:
        // The wrapper is read only to move past it; the reply carries a null result.
        WrapperBinder.asWrapper(data.readStrongBinder());
        aj.e(data);
        reply.writeNoException();
        aj.d(reply, null);
        break;
      case 5:
        // Code 5 reads the first wrapper from a binder and the second through CommonHelpers.g,
        // then passes both to s0.
        IWrapper iWrapper5 = WrapperBinder.asWrapper(data.readStrongBinder());
        IWrapper iWrapper6 = com.google.android.gms.internal.pal.CommonHelpers.g(data, data);
        wq adViewHelper = ((ClientApi) this).s0(iWrapper5, iWrapper6);
        reply.writeNoException();
        aj.d(reply, adViewHelper);
        break;
      case 6:
        iWrapper5 = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        // Code 6 builds the result itself. i70.a gives a b80 from context, settings and int, its c
        // field seeds an r80, and the reply is the xa1 from zzb() on the g field of the built
        // object.
        Context context = (Context) WrapperBinder.unwrap(iWrapper5);
        b80 component = i70.a(context, ialChecksum, resourceId);
        r80 builder = new r80(component.c);
        // getClass() throws NullPointerException on a null context before the context is stored on
        // the builder.
        context.getClass();
        builder.b = context;
        xa1 xa1 = (xa1) ((rg2) builder.a().g).zzb();
        reply.writeNoException();
        aj.d(reply, xa1);
        break;
      case 7:
        // Like code 4, code 7 consumes one wrapper and replies with null.
        WrapperBinder.asWrapper(data.readStrongBinder());
        aj.e(data);
        reply.writeNoException();
        aj.d(reply, null);
        break;
      case 8:
        // Code 8 takes a single wrapper read through CommonHelpers.g and passes it to j.
        IWrapper iObjectWrapper2 = com.google.android.gms.internal.pal.CommonHelpers.g(data, data);
        py py = ((ClientApi) this).j(iObjectWrapper2);
        reply.writeNoException();
        aj.d(reply, py);
        break;
      case 9:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        // Code 9 carries only a wrapper and an int, which go to Q for the MobileAdsManager.
        resourceId = data.readInt();
        aj.e(data);
        MobileAdsManager mobileAdsManager = ((ClientApi) this).Q(iObjectWrapper, resourceId);
        reply.writeNoException();
        aj.d(reply, mobileAdsManager);
        break;
      case 10:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        // Code 10 has no settings binder, so Y gets four arguments.
        adRequestParcel = (AdRequestParcel) aj.a(data, AdRequestParcel.CREATOR);
        str = data.readString();
        resourceId = data.readInt();
        aj.e(data);
        AdManagerHandle uncheckedAdManager = ((ClientApi) this).Y(iObjectWrapper, adRequestParcel, str, resourceId);
        reply.writeNoException();
        aj.d(reply, uncheckedAdManager);
        break;
      case 11:
        IWrapper view = WrapperBinder.asWrapper(data.readStrongBinder());
        IWrapper firstMap = WrapperBinder.asWrapper(data.readStrongBinder());
        IWrapper secondMap = com.google.android.gms.internal.pal.CommonHelpers.g(data, data);
        // Code 11 makes a bn0 from three unwrapped objects, a View and two HashMaps; a cast throws
        // ClassCastException if a wrapper holds another type.
        bn0 bn0 = new bn0((View) WrapperBinder.unwrap(view), (HashMap) WrapperBinder.unwrap(firstMap), (HashMap) WrapperBinder.unwrap(secondMap));
        reply.writeNoException();
        aj.d(reply, bn0);
        break;
      case 12:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        // Code 12 uses code 3's argument layout but calls P.
        str = data.readString();
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        s00 s00 = ((ClientApi) this).P(iObjectWrapper, str, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, s00);
        break;
      case 13:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        // Code 13 uses code 1's argument layout and calls C1.
        adRequestParcel = (AdRequestParcel) aj.a(data, AdRequestParcel.CREATOR);
        str = data.readString();
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        AdManagerHandle bannerAdManager = ((ClientApi) this).C1(iObjectWrapper, adRequestParcel, str, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, bannerAdManager);
        break;
      case 14:
        // Codes 14, 15, 17 and 18 share one layout (wrapper, settings binder, int) and differ only
        // in the method called: X, F2, Y1 and f2.
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        i20 i20 = ((ClientApi) this).X(iObjectWrapper, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, i20);
        break;
      case 15:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        iy iy = ((ClientApi) this).F2(iObjectWrapper, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, iy);
        break;
      case 16:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        // Code 16 reads a fourth value, a listener binder, after the int.
        IBinder binder = data.readStrongBinder();
        qt eventListener;
        // A null binder leaves the listener null. Otherwise queryLocalInterface supplies a local
        // qt when one exists in this process; failing that, the binder goes into a new pt with the
        // listener descriptor.
        if (binder == null) {
          eventListener = null;
        } else {
          IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
          if (queryLocalInterface instanceof qt) {
            eventListener = (qt) queryLocalInterface;
          } else {
            eventListener = new pt(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener", 0);
          }
        }
        aj.e(data);
        context = (Context) WrapperBinder.unwrap(iObjectWrapper);
        b80 h5Component = i70.a(context, ialChecksum, resourceId);
        xu0 xu0 = new xu0(h5Component.c, 8);
        context.getClass();
        xu0.c = context;
        // Both getClass() calls throw NullPointerException on a null context or a null listener
        // before the value is stored on xu0.
        eventListener.getClass();
        xu0.d = eventListener;
        lh1.v0(Context.class, (Context) xu0.c);
        lh1.v0(qt.class, (qt) xu0.d);
        // The reply is the wr0 from zzb() on the e field of an m80 built from the b, c and d
        // fields of xu0.
        wr0 wr0 = (wr0) new m80((b80) xu0.b, (Context) xu0.c, (qt) xu0.d).e.zzb();
        reply.writeNoException();
        aj.d(reply, wr0);
        break;
      case 17:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        OutOfContextTester outOfContextTester = ((ClientApi) this).Y1(iObjectWrapper, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, outOfContextTester);
        break;
      case 18:
        iObjectWrapper = WrapperBinder.asWrapper(data.readStrongBinder());
        ialChecksum = vv.R2(data.readStrongBinder());
        resourceId = data.readInt();
        aj.e(data);
        AdManagerService adManagerService = ((ClientApi) this).f2(iObjectWrapper, ialChecksum, resourceId);
        reply.writeNoException();
        aj.d(reply, adManagerService);
        break;
      default:
        // Unknown codes return false without writing to reply.
        return false;
    }
    return true;
  }
}
