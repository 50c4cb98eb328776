package de.valvadex.xbattle.network.data.model;

/**
 * One row of a highscore list: the account id, its name and the score.
 */
public class HighscoreEntry {

    public int id;
    public String name;
    public long value;

    public HighscoreEntry(int id, String name, long value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
