/*
 * Holds the date-of-birth chat session and the active tab; a new context always starts on the CHAT
 * tab.
 */
package io.healthy.dip.dob;

import unnamed.ChatSession;

public final class DobContext {
    public ChatSession dobInput;
    public Tab tab;

    public enum Tab {
        VALIDATION,
        CHAT
        ;

        Tab() {
        }
    }

    public DobContext() {
        this.tab = Tab.CHAT;
    }
}
