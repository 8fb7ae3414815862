package com.lornelin.feature.home.offer.reply;

public final class OfferReplyActivityInjector {

    /**
     * Sets the OfferReplyViewModelFactory, passed as builder, into viewModelFactoryBuilder.
     */
    public static void injectPresenter(OfferReplyActivity activity, OfferReplyViewModelFactory builder) {
        activity.viewModelFactoryBuilder = builder;
    }
}
