/*
 * Adapts RyaltoGlideModule to Glide's generated-module contract. Options and component
 * registration are forwarded to one RyaltoGlideModule created at construction. The request manager
 * factory makes Glide build an AppRequestManager for each lifecycle it serves.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lornelin.component.integration.glide.AppRequestManager;
import com.lornelin.component.integration.glide.RyaltoGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide's annotation processor generates for the app's {@link RyaltoGlideModule}
 * (Glide finds it by this name): it hands out {@link AppRequestManager}s, so that
 * GlideRequestFactory's requests are the app's generated request types.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The single delegate behind every forwarding override, so options and registrations come from
   * the same object.
   */
  private final RyaltoGlideModule appGlideModule;

  /**
   * The Context is not used; the delegate takes no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new RyaltoGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * An empty set excludes no manifest-declared module.
   */
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // A new anonymous factory is returned on each call. Every manager it builds is an
    // AppRequestManager that receives the four arguments Glide passes in.
    return new RequestManagerRetriever.RequestManagerFactory() {
      @Override
      public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new AppRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}
