// Stand-in for the Freshchat SDK (support chat), which can't be had here: only the members the app
// calls. It keeps what it is given and talks to no server.
package com.freshchat.consumer.sdk;

import java.util.Collection;

public class ConversationOptions {
    private Collection<String> tags;
    private String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags = tags;
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }
}
