/*
 * Carries four lists of CommonFriends, named friends, suggestions, messages and top, each with a
 * getter. Only friends, suggestions and messages have setters, so nothing in this class gives top
 * a value and it stays null after construction.
 */
package com.dev.puer.vkstat.Models.newGuests;

import java.util.List;

public class GuestsToSend {
    private List<CommonFriends> friends;
    private List<CommonFriends> suggestions;
    private List<CommonFriends> messages;
    private List<CommonFriends> top;

    public List<CommonFriends> getFriends() {
        return friends;
    }

    public void setFriends(List<CommonFriends> friends) {
        this.friends = friends;
    }

    public List<CommonFriends> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<CommonFriends> suggestions) {
        this.suggestions = suggestions;
    }

    public List<CommonFriends> getMessages() {
        return messages;
    }

    public void setMessages(List<CommonFriends> messages) {
        this.messages = messages;
    }

    public List<CommonFriends> getTop() {
        return top;
    }
}
