package com.dev.puer.vkstat.helpers;

import android.util.Log;

import com.dev.puer.vkstat.Models.Fan;
import com.dev.puer.vkstat.Models.Fans;
import com.dev.puer.vkstat.Models.Last_seen;
import com.dev.puer.vkstat.Models.NotifGetModel;
import com.dev.puer.vkstat.Models.NotifGuest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FaikeHelper {

    public static FaikeHelper instance;
    private int[] friendsGuestsRangeTo = {12, 20, 30, 40, 40, 40, 100};
    private int[][] friendsGuestsCount = {{2, 5}, {3, 6}, {4, 8}, {5, 10}, {6, 12}, {8, 16}, {10, 30}};

    private FaikeHelper() {
    }

    public static FaikeHelper getInstance() {
        if (instance == null) {
            instance = new FaikeHelper();
        }

        return instance;
    }

    //Фильтрация друзей, заходивших за последние сутки
    public Fans friendsFiltering(Fans friends) {
        //удаление из друзей бан листа

        if (friends.getItems() == null) {
            friends.setCount(0);
            return friends;
        }

        long currentTime = System.currentTimeMillis() / 1000;
        long dayMinus = currentTime - 86400;

        for (int index = 0; index < friends.getItems().size(); index++) {
            if ((friends.getItems().get(index).getBlacklisted_by_me() == 1) ||
                    (friends.getItems().get(index).getDeactivated() != null) ||
                    (friends.getItems().get(index).getLast_seen() == null)) {
                friends.getItems().remove(index);
                index--;
            } else if ((friends.getItems().get(index).getLast_seen() != null) && friends.getItems().get(index).getLast_seen().getTime() < dayMinus) {
                friends.getItems().remove(index);
                index--;
            }
        }

        if (friends.getItems().isEmpty()) {
            friends.setCount(0);
        } else {
            friends.setCount(friends.getItems().size());
        }

        return friends;
    }

    public List<Fan> createGuestsFromFriends(Fans friends) {
        int rangeToI;

        int friendsCount = friends.getCount();

        if (friendsCount < 100) {
            rangeToI = 0;
        } else if (friendsCount < 200) {
            rangeToI = 1;
        } else if (friendsCount < 300) {
            rangeToI = 2;
        } else if (friendsCount < 400) {
            rangeToI = 3;
        } else if (friendsCount < 1000) {
            rangeToI = 4;
        } else if (friendsCount < 3000) {
            rangeToI = 5;
        } else {
            rangeToI = 6;
        }

        int rangeTo;
        int numberOfFaikeGuests;
        if (friendsCount >= friendsGuestsRangeTo[rangeToI]) {
            rangeTo = friendsGuestsRangeTo[rangeToI];

            List<Fan> tempListGuests = friends.getItems().subList(0, rangeTo);
            Collections.shuffle(tempListGuests);

            int rangeFrom = friendsGuestsCount[rangeToI][0];
            rangeTo = friendsGuestsCount[rangeToI][1];
            numberOfFaikeGuests = rangeFrom + (new Random().nextInt(rangeTo - rangeFrom + 1));

            return setFaikeFriendsDates(tempListGuests.subList(0, numberOfFaikeGuests));
        } else if (friendsCount == 1) {
            numberOfFaikeGuests = new Random().nextInt(2);
            if (numberOfFaikeGuests == 0) {
                return new ArrayList<Fan>();
            }
        } else if (friendsCount == 2) {
            numberOfFaikeGuests = 1 + new Random().nextInt(1);

        } else {
            rangeTo = (int) (friendsCount * 0.4);
            numberOfFaikeGuests = 1 + new Random().nextInt(rangeTo - 1 + 1);
        }

        Collections.shuffle(friends.getItems());
        return setFaikeFriendsDates(friends.getItems().subList(0, numberOfFaikeGuests));
    }

    private List<Fan> setFaikeFriendsDates(List<Fan> guestsFromFans) {
        for (int i = 0; i < guestsFromFans.size(); i++) {
            long currentTime = System.currentTimeMillis() / 1000;
            long secondsAgo = currentTime - guestsFromFans.get(i).getLast_seen().getTime();

            //определение промежутка времени, для которого нужно создавать секунды назад.
            if (secondsAgo >= 86400) {
                secondsAgo = 200 + new Random().nextInt(800);
            }

            long newGuestDate = guestsFromFans.get(i).getLast_seen().getTime() - new Random().nextInt(86400 - (int) secondsAgo);
            guestsFromFans.get(i).getLast_seen().setTime(newGuestDate);
        }

        return guestsFromFans;
    }


    public Fans suggestionsFiltering(Fans suggestions) {
        if (suggestions.getItems() == null) {
            suggestions.setCount(0);
            return suggestions;
        }

        long currentTime = System.currentTimeMillis() / 1000;
        long hourMinus = currentTime - 3600;

        for (int i = 0; i < suggestions.getItems().size(); i++) {
            if (suggestions.getItems().get(i).getLast_seen() == null) {
                suggestions.getItems().remove(i);
                i--;
            } else if ((suggestions.getItems().get(i).getLast_seen() != null) && suggestions.getItems().get(i).getLast_seen().getTime() < hourMinus) {
                suggestions.getItems().remove(i);
                i--;
            }
        }

        if (suggestions.getItems().isEmpty()) {
            suggestions.setCount(0);
        } else {
            suggestions.setCount(suggestions.getItems().size());
        }

        return suggestions;
    }

    public List<Fan> createGuestsFromSuggestions(Fans suggestions, int secInt) {
        int numberOfFaikeSuggestions = 0;

        int suggestionsCount = suggestions.getCount();
        if (suggestionsCount < 100) {
            numberOfFaikeSuggestions = 2;
        } else if (suggestionsCount < 200) {
            numberOfFaikeSuggestions = 3;
        } else if (suggestionsCount < 300) {
            numberOfFaikeSuggestions = 4;
        } else if (suggestionsCount < 400) {
            numberOfFaikeSuggestions = 5;
        } else if (suggestionsCount < 1000) {
            numberOfFaikeSuggestions = 6;
        } else if (suggestionsCount < 3000) {
            numberOfFaikeSuggestions = 7;
        } else {
            numberOfFaikeSuggestions = 8;
        }

        List<Fan> templistOfSuggestions;


        if ((suggestionsCount == 1) || (suggestionsCount == 2)) {
            templistOfSuggestions = suggestions.getItems();

        } else {
            Collections.shuffle(suggestions.getItems());
            templistOfSuggestions = suggestions.getItems().subList(0, numberOfFaikeSuggestions);

        }

        return setFaikeSuggestionsDates(templistOfSuggestions, secInt);
    }

    private List<Fan> setFaikeSuggestionsDates(List<Fan> guests, int secInt) {
        for (int i = 0; i < guests.size(); i++) {
            long currentTime = System.currentTimeMillis() / 1000;

            long newGuestDate = currentTime - new Random().nextInt(secInt);
            if (guests.get(i).getLast_seen() == null) {
                guests.get(i).setLast_seen(new Last_seen());
            }
            guests.get(i).getLast_seen().setTime(newGuestDate);
        }

        return guests;
    }








    public ArrayList<Fan> getFaikeFriends(Fans friends) {
        Log.d("com.dev.puer", "getFaikeFriends 1");
        Log.d("com.dev.puer", "getFaikeFriends 2");
        int friendsNumber = 0;

        if (friends != null) {
            friendsNumber = friends.getCount();
        }

        Log.d("com.dev.puer", "getFaikeFriends 3");

        ArrayList<Fan> tempFriends = new ArrayList<Fan>();
        Log.d("com.dev.puer", "getFaikeFriends 4");
        Random random = new Random();
        Log.d("com.dev.puer", "getFaikeFriends 5");

        int numberOfFaikeFriends = 0;

        Log.d("com.dev.puer", "getFaikeFriends 6");

        if (friendsNumber == 0) {

        } else if (friendsNumber < 5) {
            numberOfFaikeFriends = random.nextInt(friendsNumber);
        } else if (friendsNumber < 100) {
            numberOfFaikeFriends = 2 + random.nextInt(6 - 2);
        } else if (friendsNumber < 200) {
            numberOfFaikeFriends = 3 + random.nextInt(7 - 3);
        } else if (friendsNumber < 300) {
            numberOfFaikeFriends = 4 + random.nextInt(9 - 4);
        } else if (friendsNumber < 400) {
            numberOfFaikeFriends = 5 + random.nextInt(11 - 5);
        } else if (friendsNumber < 1000) {
            numberOfFaikeFriends = 6 + random.nextInt(13 - 6);
        } else if (friendsNumber < 3000) {
            numberOfFaikeFriends = 8 + random.nextInt(17 - 8);
        } else {
            numberOfFaikeFriends = 10 + random.nextInt(31 - 10);
        }

        Log.d("com.dev.puer", "getFaikeFriends 7");

        if (friends == null || friends.getItems().isEmpty()) {

        } else if (numberOfFaikeFriends < friends.getItems().size()) {
            Log.d("com.dev.puer", "!fans.getItems().isEmpty()");
            Set<Integer> generated = new LinkedHashSet<Integer>();
            while (generated.size() < numberOfFaikeFriends && friends.getItems().size()-1 > 0) {
                generated.add(random.nextInt(friends.getItems().size()));
            }

            for (Integer i : generated) {
                tempFriends.add(friends.getItems().get(i));
            }

        } else {
            int randomGuestsNumber = random.nextInt(friends.getItems().size());

            Set<Integer> generated = new LinkedHashSet<Integer>();
            while (generated.size() < randomGuestsNumber && friends.getItems().size()-1 > 0) {
                generated.add(random.nextInt(friends.getItems().size()));
            }

            for (Integer i : generated) {
                tempFriends.add(friends.getItems().get(i));
            }

        }
        Log.d("com.dev.puer", "getFaikeFriends 8");
        return tempFriends;
    }

    public ArrayList<Fan> getFaikeSuggestions(Fans fans) {
        int suggestionsNumber = fans.getCount();
        ArrayList<Fan> tempSuggestions = new ArrayList<Fan>();
        Random random = new Random();

        int numberOfFaikeSuggestions = 0;

        if (suggestionsNumber == 0) {

        } else if (suggestionsNumber < 2) {
            numberOfFaikeSuggestions = random.nextInt(suggestionsNumber);
        } else if (suggestionsNumber < 100) {
            numberOfFaikeSuggestions = 1 + random.nextInt(2 - 1);
        } else if (suggestionsNumber < 200) {
            numberOfFaikeSuggestions = 1 + random.nextInt(3 - 1);
        } else if (suggestionsNumber < 300) {
            numberOfFaikeSuggestions = 1 + random.nextInt(4 - 1);
        } else if (suggestionsNumber < 400) {
            numberOfFaikeSuggestions = 1 + random.nextInt(5 - 1);
        } else if (suggestionsNumber < 1000) {
            numberOfFaikeSuggestions = 1 + random.nextInt(6 - 1);
        } else if (suggestionsNumber < 3000) {
            numberOfFaikeSuggestions = 1 + random.nextInt(7 - 1);
        } else {
            numberOfFaikeSuggestions = 1 + random.nextInt(8 - 1);
        }

        if (fans.getItems().isEmpty()) {

        } else if (fans.getItems().size() == 0) {

        } else if (numberOfFaikeSuggestions <= fans.getItems().size()) {
            Set<Integer> generated = new LinkedHashSet<Integer>();
            while (generated.size() < numberOfFaikeSuggestions && fans.getItems().size()-1 > 0) {
                generated.add(random.nextInt(fans.getItems().size()));
            }

            for (Integer i : generated) {
                tempSuggestions.add(fans.getItems().get(i));
            }
        } else if (random.nextBoolean()){
            int randomSuggestionsNumber = random.nextInt(fans.getItems().size());

            Set<Integer> generated = new LinkedHashSet<Integer>();
            while (generated.size() < randomSuggestionsNumber && fans.getItems().size()-1 > 0) {
                generated.add(random.nextInt(fans.getItems().size()));
            }

            for (Integer i : generated) {
                tempSuggestions.add(fans.getItems().get(i));
            }
        }
        return tempSuggestions;
    }

    public ArrayList<NotifGuest> getNotifFriends(ArrayList<NotifGetModel> notifs) {
        ArrayList<NotifGuest> tempFriends = new ArrayList<>();
        Set<Integer> usersId = new LinkedHashSet<Integer>();

        for (int i = 0; i < notifs.size(); i++) {
            usersId.add(notifs.get(i).getUser_id());
        }

        for (int userId : usersId) {
            NotifGuest tempNotifGuest = new NotifGuest(userId);
            for (int i = 0; i < notifs.size(); i++) {
                if (userId == notifs.get(i).getUser_id()) {
                    switch (notifs.get(i).getType()) {
                        case 1:
                            tempNotifGuest.incrementLikes();
                            break;
                        case 2:
                            tempNotifGuest.incrementMentions();
                            break;
                        case 3:
                            tempNotifGuest.incrementWall();
                            break;
                        case 4:
                            tempNotifGuest.incrementComents();
                            break;
                        case 5:
                            tempNotifGuest.incrementOther();
                            break;
                    }

                    if (tempNotifGuest.getDate() < notifs.get(i).getDate()) {
                        tempNotifGuest.setDate(notifs.get(i).getDate());
                    }
                }
            }

            tempFriends.add(tempNotifGuest);
        }

        return tempFriends;
    }




    public int getNumberOfFaikeFriends(int friendsNumber) {
        int numberOfFaikeFriends = 0;

        if (friendsNumber < 100) {
            numberOfFaikeFriends = 12;
        } else if (friendsNumber < 200) {
            numberOfFaikeFriends = 20;
        } else if (friendsNumber < 300) {
            numberOfFaikeFriends = 30;
        }
        else if (friendsNumber < 3000) {
            numberOfFaikeFriends = 40;
        } else {
            numberOfFaikeFriends = 100;
        }

        return numberOfFaikeFriends;
    }


    public int getSuggestionsFriends(int friendsNumber) {
        int suggestionsFriendsNumber = 0;

        if (friendsNumber > 500) {
            suggestionsFriendsNumber = 500;
        } else if (friendsNumber < 100) {
            suggestionsFriendsNumber = 100;
        } else {
            suggestionsFriendsNumber = friendsNumber;
        }

        return suggestionsFriendsNumber;
    }

}
