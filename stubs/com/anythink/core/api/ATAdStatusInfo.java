/*
 * Stand-in for TopOn's (AnyThink) SDK, which no registry here serves: the status of a placement,
 * holding the ad that is ready for it, or null.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
