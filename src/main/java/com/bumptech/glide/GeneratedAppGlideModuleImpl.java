/*
 * Connects Glide's generated-module hooks to the app's CustomAppGlideModule. Options and component
 * registration are passed through unchanged, and the app module also decides whether manifest
 * modules are read. No library module is excluded, and every RequestManager that Glide builds is
 * an AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import hik.business.os.HikcentralMobile.core.glide.AppRequestManager;
import hik.business.os.HikcentralMobile.core.glide.CustomAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for an app that has an AppGlideModule; the build
 * runs with -proc:none, so it is kept here by hand. Glide finds it by name and through it uses the
 * app's CustomAppGlideModule (ByteSource models) and hands out AppRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomAppGlideModule appGlideModule;

    /**
     * The context is not kept; one app module is created here and shared by every hook below.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CustomAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * The app module's answer decides whether Glide also loads modules declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * An empty set means no module is excluded.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager, whatever Glide.with is given, is built as AppRequestManager, so
        // the same subclass always comes back.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                                        RequestManagerTreeNode treeNode, Context context) {
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
