/*
 * Stand-in for TopOn's (AnyThink) SDK, which no registry here serves: an ad that the network
 * filled, with only the member that TopOnCustomBanner calls.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final Double publisherRevenue;

    public ATAdInfo(Double publisherRevenue) {
        this.publisherRevenue = publisherRevenue;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
