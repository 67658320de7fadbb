package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Request builder that narrows each chained method to return this type, so calls stay typed as
 * GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2<TranscodeType> implements Cloneable {
    /**
     * Package-private, so builders are made through GlideRequestManager.
     */
    GlideRequestBuilder(com.bumptech.glide.c glide, com.bumptech.glide.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(e3.a<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * Casts the super clone, which keeps the builder type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d(Class<?> resourceTypeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.d(resourceTypeClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(o2.j_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(v2.l_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(e3.e<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(requestListener);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> u0(e3.e<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.u0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> v0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.w0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> x0(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        super.L();
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.R(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S(int placeholderResourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.S(placeholderResourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(com.bumptech.glide.h_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.T(priority);
    }

    @Override
    public <T> GlideRequestBuilder<TranscodeType> Y(
            com.bumptech.glide.load.h_2<T> option, T value) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(com.bumptech.glide.load.g_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> A0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.A0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(com.bumptech.glide.load.m_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(
            com.bumptech.glide.m_2<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(isTransformationRequired);
    }
}
