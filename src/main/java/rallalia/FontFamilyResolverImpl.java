/*
 * Sets up a font family resolver's state entirely in its constructor. It takes the shared default
 * media, a new DispatcherHolder and a new RequestCache, and stores them in final fields. A context
 * is composed from the shared dispatcher and the default context element, then passed to x_2.a.
 */
package rallalia;

import androidx.compose.runtime.s1_2;

import coil3.u_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.m1_2;
import kotlinx.coroutines.x_2;

import fe.CancelCallback;
import app.util.core.ContextElement;
import collect.ExecutionContext;
import favorites.ContextBuilder;
import app.tagged.RequestCache;
import xyz.dortavo.api.media.DialogHolder;
import y0.ResolverDefaults;

public final class FontFamilyResolverImpl implements FontFamilyResolver {
   public final DialogHolder defaultMedia;
   public final DispatcherHolder dispatcherHolder;
   public final RequestCache requestCache;

   public FontFamilyResolverImpl(CancelCallback platformFontLoader, AndroidRallaLiaInterceptor platformResolveInterceptor) {
      DialogHolder defaultMedia = MediaDefaults.defaultMedia;
      DialogHolder fallbackMedia = MediaDefaults.defaultMedia;
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      DispatcherHolder dispatcherHolder = new DispatcherHolder();
      ContextElement contextElement = ResolverDefaults.contextElement;
      // The static field is read directly; the holder instance created above is only stored as a
      // field.
      u_2 dispatcher = DispatcherHolder.dispatcher;
      ExecutionContext context = ContextBuilder.combine(dispatcher, contextElement).plus(emptyContext);
      // Creates a scope from the combined context; the result is not kept.
      x_2.a(context.plus(new m1_2(null)));
      RequestCache requestCache = new RequestCache((byte) 0, 25);
      this.defaultMedia = defaultMedia;
      this.dispatcherHolder = dispatcherHolder;
      this.requestCache = requestCache;
      // This runs after every field is assigned, so the s1_2 that receives this instance sees it
      // fully set up.
      new s1_2(this, 10);
   }
}
