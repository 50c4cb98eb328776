/*
 * Checks the round Timer and the line cutting of round texts, with no network traffic.
 */
package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.model.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The round clock and the round texts that missions and duels show. */
public class RoundRulesTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void clockStoppedAfterItRanOutShowsZero() {
        Timer timer = new Timer();
        timer.setTimer(1);
        timer.startTimer();
        // Advancing 2.5 past a timer set to 1 must show 0:00, both while running and after
        // stopping, not a negative time.
        timer.update(2.5f);
        assertEquals("0:00", timer.getTime());
        timer.stopTimer();
        assertEquals("0:00", timer.getTime());
    }

    @Test
    public void roundTextWithoutSpacesKeepsEveryCharacter() {
        // Seventy x's with no space, then " end"; turning the line breaks back into spaces must
        // give the text unchanged, so cutStr may break lines only at spaces and may drop nothing.
        String text = new String(new char[70]).replace('\0', 'x') + " end";
        assertEquals(text, Account.getInstance().getLanguage().cutStr(text, 65).replace("\n", " "));
    }
}
