/*
 * Opens the start screen for sample user 1001 through RunApp.openStartScreen and checks each
 * number it shows against the sample data: name, balance, gifts, friends plus followers, and page
 * age.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class SignedInStartTest extends AppTest {

    @Test
    public void startScreenShowsTheSampleUser() {
        RunApp.openStartScreen(this, 1001);
        assertEquals("Иван", text(R.id.title_text));
        assertEquals("50", text(R.id.txtHowMoney));
        assertEquals("Подарки: 3", text(R.id.text_gift));
        assertEquals("Друзья и подписчики: 20", text(R.id.text_all)); // 6 friends + 14 followers
        // Computed at run time, because the expected page age grows by one each day.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2012, 3, 4), LocalDate.now()); // registered, from foaf.php
        assertEquals("Возраст страницы: " + days + " дней", text(R.id.text_time));
    }
}
