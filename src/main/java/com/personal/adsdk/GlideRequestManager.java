package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request manager that hands out GlideRequestBuilder instances in place of the default builder.
 */
public class GlideRequestManager extends com.bumptech.glide.l_2 {
    public GlideRequestManager(com.bumptech.glide.c glide, b3.l_2 lifecycle, b3.q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(Class<ResourceType> resourceClass) {
        // Builds the subclass directly rather than casting, so every load path starts from a
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(c, this, resourceClass, d);
    }

    @Override
    public GlideRequestBuilder<Bitmap> f() {
        return (GlideRequestBuilder<Bitmap>) super.f();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    public GlideRequestBuilder<Drawable> p(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.p(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> q(String model) {
        return (GlideRequestBuilder<Drawable>) super.q(model);
    }

    @Override
    protected void v(e3.f toSet) {
        super.v(toSet instanceof GlideRequestOptions ? (GlideRequestOptions) toSet : new GlideRequestOptions().a(toSet));
    }

}
