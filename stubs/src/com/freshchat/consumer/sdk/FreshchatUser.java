// Stand-in for the Freshchat SDK (support chat), which can't be had here: only the members the app
// calls. It keeps what it is given and talks to no server.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String externalId;
    private String restoreId;
    private String firstName;

    public String getExternalId() { return externalId; }
    public String getRestoreId() { return restoreId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }

    void identify(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }
}
