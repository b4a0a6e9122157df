/*
 * Holds three dates as strings, one each for friends, suggestions and messages, with a getter and
 * a setter per field. GuestResponse and GuestToSend both use this type for their dates.
 */
package com.dev.puer.vkstat.Models.newGuests;

public class Dates {
    private String friends;
    private String suggestions;
    private String messages;

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
