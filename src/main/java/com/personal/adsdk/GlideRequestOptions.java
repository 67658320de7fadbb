package com.personal.adsdk;

import android.graphics.Bitmap;

/**
 * Subclass of the Glide request options that overrides each option method to return this type, so
 * chained calls keep the subclass.
 */
public final class GlideRequestOptions extends e3.f implements Cloneable {
    @Override
    public GlideRequestOptions a(e3.a<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * Cast of the clone from the super class, which keeps the subclass type.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions d(Class<?> resourceTypeClass) {
        return (GlideRequestOptions) super.d(resourceTypeClass);
    }

    @Override
    public GlideRequestOptions e(o2.j_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public GlideRequestOptions f(v2.l_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public GlideRequestOptions L() {
        super.L();
        return this;
    }

    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    public GlideRequestOptions R(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.R(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestOptions S(int placeholderResourceId) {
        return (GlideRequestOptions) super.S(placeholderResourceId);
    }

    @Override
    public GlideRequestOptions T(com.bumptech.glide.h_2 priority) {
        return (GlideRequestOptions) super.T(priority);
    }

    @Override
    public <T> GlideRequestOptions Y(com.bumptech.glide.load.h_2<T> option, T value) {
        return (GlideRequestOptions) super.Y(option, value);
    }

    @Override
    public GlideRequestOptions Z(com.bumptech.glide.load.g_2 key) {
        return (GlideRequestOptions) super.Z(key);
    }

    @Override
    public GlideRequestOptions a0(float sizeMultiplier) {
        return (GlideRequestOptions) super.a0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions b0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.b0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions c0(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.c0(transformation);
    }

    @Override
    public GlideRequestOptions g0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.g0(isTransformationRequired);
    }
}
