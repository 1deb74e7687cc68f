/*
 * Holds only profileId, read through its getter; nothing here assigns it.
 */
package com.cysazo.upisdk.RequestModels;

public class GetProfileDetailsReq {

    private String profileId;

    public String getProfileId() {
        return profileId;
    }
}
