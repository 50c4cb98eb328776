/*
 * Shows a drop-down list of language flags; a hovered flag that has variants opens a second column
 * of variant flags beside it. The constructor loads flag sprites from the flags atlas and picks
 * the starting selection. While the list is shown, mouseMoved records the hovered row and variant,
 * paint draws from that state, and touchDown picks a language or variant, updates the Language
 * object and closes the list. The chosen flag is kept as a separate sprite at a fixed position,
 * readable through getSelectedFlag.
 */
package de.valvadex.xbattle.model.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.CommonAssets;

import java.util.Locale;

public class FlagList {

    /**
     * Hovered main row and hovered variant row; mouseMoved and setLanguage write them, while paint
     * and touchDown read them to open and highlight the variant column.
     */
    private int mouseOverFlagId;
    private int mouseOverFlagIdAddon;
    private Sprite[] spFlags;
    private Sprite[][] spFlagsAddon;
    private Sprite[] spFlagBGround;
    private Sprite spFlagArrow;
    private Sprite selectedFlag;

    /**
     * Row size in unit coordinates; each row sits HEIGHT below the one before, and a variant
     * column starts WIDTH to the right of the main column.
     */
    final float WIDTH = 158f;
    final float HEIGHT = 20f;
    private boolean showList;

    private Language language;
    private Vector2 selectedFlagPosition;

    /**
     * FlagList constructor
     *
     * @param language language
     */
    public FlagList(Language language, String currentLanguage, float posx, float posy) {
        this.language = language;
        selectedFlagPosition = new Vector2(posx, posy);

        TextureAtlas taFlags = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.FLAGS_RECTANGLE);

        spFlags = new Sprite[language.getFlagLength()];

        // Flag sprites get fixed positions here, 550 for the first and 20 lower for each next one;
        // paint draws them where they are placed here.
        int y = 550;
        int i;
        String source = "flag-";
        String flag;

        for (i = 0; i < language.getFlagLength(); i++) {
            // Atlas region names come from the id in lower case with underscores turned into
            // hyphens, so an id such as "de_AT" looks up "flag-de-at".
            flag = language.getFlagIds()[i].toLowerCase(Locale.ENGLISH);
            flag = flag.replace("_", "-");

            spFlags[i] = new Sprite(taFlags.findRegion(source + flag));
            spFlags[i].setPosition(70, y);
            y -= HEIGHT;

        }

        // set Graphic
        for (i = 0; i < language.getFlagLength(); i++) {
            // An exact id match or a match on the first two characters selects that flag. The loop
            // does not stop, so the last match wins, and with no match selectedFlag stays null. A
            // current language shorter than two characters makes substring throw.
            if (currentLanguage.equals(language.getFlagIds()[i])) {
                setNationGraphic(i);
            } else if (currentLanguage.substring(0, 2).equals(language.getFlagIds()[i])) {
                setNationGraphic(i);
            }
        }

        TextureAtlas taLogin = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.LOGIN);

        spFlagArrow = new Sprite(taLogin.findRegion("flaglist-arrow"));

        spFlagBGround = new Sprite[4];

        spFlagBGround[0] = new Sprite(taLogin.findRegion("flaglist-01"));
        spFlagBGround[1] = new Sprite(taLogin.findRegion("flaglist-02"));
        spFlagBGround[2] = new Sprite(taLogin.findRegion("flaglist-03"));
        spFlagBGround[3] = new Sprite(taLogin.findRegion("flaglist-04"));

        spFlagsAddon = new Sprite[language.getFlagLength()][10];

        // Variant slots whose id is null stay null; paint checks for that before drawing a variant
        // flag.
        for (i = 0; i < language.getFlagLength(); i++)
            for (int j = 0; j < language.getFlagIdsAddon()[0].length; j++) {
                if (language.getFlagIdsAddon()[i][j] != null) {
                    flag = language.getFlagIdsAddon()[i][j].toLowerCase(Locale.ENGLISH);
                    flag = flag.replace("_", "-");
                    spFlagsAddon[i][j] = new Sprite(taFlags.findRegion(source + flag));
                }
            }

    }

    /**
     * @param ppuX   PixelPerUnitX
     * @param ppuY   PixelPerUnitY
     * @param vScroll vertical scolling position
     */
    public final boolean touchDown(int x, int y, float ppuX, float ppuY, float vScroll) {
        // A touch while the list is shown is always consumed and closes the list, whether or not
        // it hit a row; while hidden it returns false.
        if (isShow()) {
            float posx = 60;
            float posy = 20;

            for (int i = 0; i < language.getFlagLength(); i++) {
                // Main column spans x from 60 to 218 units; row i spans y from 20+20i to 40+20i,
                // each scaled and shifted by vScroll. Example with ppu 1 and no scroll: y 45 falls
                // in row 1 (40 to 60).
                if (x > posx * ppuX && x < posx * ppuX + WIDTH * ppuX) {
                    if (y > posy * ppuY + vScroll && y < posy * ppuY + HEIGHT * ppuY + vScroll) {
                        language.setLanguage(i);
                        setNationGraphic(i);
                    }
                } else if (x > posx * ppuX + WIDTH * ppuX && x < posx * ppuX + 2 * WIDTH * ppuX) {
                    if (i == mouseOverFlagId) {
                        for (int j = 0; j < language.getFlagIdsAddon()[i].length; j++) {
                            if (y > posy * ppuY + j * HEIGHT * ppuY + vScroll && y < posy * ppuY + HEIGHT * ppuY + j * HEIGHT * ppuY + vScroll) {
                                // Variants count only when the row has a second variant name, and
                                // the scan stops at the first null name.
                                if (language.getFlagNameAddon()[i][1] != null) {
                                    if (language.getFlagNameAddon()[i][j] == null)
                                        break;

                                    language.setLanguage(i, j);
                                    setNationGraphic(i, j);
                                }
                            }
                        }
                    }
                }
                posy += HEIGHT;
            }
            setShow(false);
            return true;
        }
        return false;
    }

    /**
     * @param ppuX   PixelPerUnitX
     * @param ppuY   PixelPerUnitY
     * @param vScroll vertical scolling position
     */
    public final boolean mouseMoved(int x, int y, float ppuX, float ppuY, float vScroll) {
        if (isShow()) {
            float posx = 60;
            float posy = 20;

            // The y test is measured from the top at 20 and grows downward, while paint counts
            // down from 565.
            for (int i = 0; i < language.getFlagIds().length; i++) {
                if (x > posx * ppuX && x < posx * ppuX + WIDTH * ppuX) {
                    if (y > posy * ppuY + vScroll && y < posy * ppuY + HEIGHT * ppuY + vScroll) {
                        mouseOverFlagId = i;
                    }
                }

                // In the variant column the loop counter serves as the variant index: variant i
                // lies i rows below the hovered flag's row, matching the layout touchDown tests.
                if (x > posx * ppuX + WIDTH * ppuX && x < posx * ppuX + 2 * WIDTH * ppuX) {
                    if (y > posy * ppuY + mouseOverFlagId * HEIGHT * ppuY + vScroll && y < posy * ppuY + HEIGHT * ppuY + mouseOverFlagId * HEIGHT * ppuY + vScroll) {
                        mouseOverFlagIdAddon = i;
                    }
                }

                posy += HEIGHT;
            }
            return true;
        }
        return false;
    }

    /**
     * @param sb   Spritebatch
     * @param font Bitmapfont
     */
    public final void paint(SpriteBatch sb, BitmapFont font) {
        if (isShow()) {
            // Drawing starts at 565 and moves down by HEIGHT per row, with background piece 0 as
            // the list's top edge and piece 3 as its bottom edge.
            int y = 565;
            int i;
            int j;
            spFlagBGround[0].setPosition(60, y);
            spFlagBGround[0].draw(sb);

            for (i = 0; i < spFlags.length; i++) {
                if (i == mouseOverFlagId) {
                    spFlagBGround[2].setPosition(60, y - HEIGHT);
                    spFlagBGround[2].draw(sb);
                } else {
                    spFlagBGround[1].setPosition(60, y - HEIGHT);
                    spFlagBGround[1].draw(sb);
                }


                for (j = 0; j < language.getFlagIdsAddon()[i].length; j++) {
                    if (language.getFlagNameAddon()[i][1] != null) {
                        if (language.getFlagNameAddon()[i][j] == null)
                            break;

                        // The arrow marks rows with variants at half opacity; it is redrawn once
                        // for each variant at the same spot.
                        spFlagArrow.setPosition(185, y - HEIGHT);
                        spFlagArrow.setColor(1f, 1f, 1f, .5f);
                        spFlagArrow.draw(sb);

                        if (mouseOverFlagId == i) {
                            if (mouseOverFlagIdAddon == j) {
                                spFlagBGround[2].setPosition(218, y - HEIGHT - (j * HEIGHT));
                                spFlagBGround[2].draw(sb);
                            } else {
                                spFlagBGround[1].setPosition(218, y - HEIGHT - (j * HEIGHT));
                                spFlagBGround[1].draw(sb);
                            }

                            if (spFlagsAddon[i][j] != null) {

                                spFlagsAddon[i][j].setPosition(228, y - 15 - (j * HEIGHT));
                                spFlagsAddon[i][j].draw(sb);
                            }
                        }
                    }
                }

                if (mouseOverFlagId == i) {
                    if (language.getFlagNameAddon()[i][1] != null) {
                        spFlagBGround[0].setPosition(218, y);
                        spFlagBGround[0].draw(sb);

                        // After the loop, j is the number of variants drawn, so the variant
                        // column's bottom edge goes just below its last entry.
                        spFlagBGround[3].setPosition(218, y - HEIGHT - (j * HEIGHT));
                        spFlagBGround[3].draw(sb);
                    }
                }

                y -= HEIGHT;
            }
            spFlagBGround[3].setPosition(60, y - HEIGHT);
            spFlagBGround[3].draw(sb);

            y = 565;

            // Second pass draws flags and names over the backgrounds; y moves down only for
            // non-null flags so names stay lined up with their rows.
            for (i = 0; i < spFlags.length; i++) {
                if (spFlags[i] != null) {
                    spFlags[i].draw(sb);
                    font.draw(sb, language.getFlagName()[i], 90, y);
                    if (i == mouseOverFlagId) {
                        for (j = 0; j < language.getFlagIdsAddon()[i].length; j++) {
                            if (language.getFlagNameAddon()[i][1] != null) {
                                if (language.getFlagNameAddon()[i][j] == null)
                                    break;

                                font.draw(sb, language.getFlagNameAddon()[i][j].trim(), 248, y - (j * HEIGHT));
                            }
                        }
                    }
                    y -= HEIGHT;
                }
            }
        }
    }

    /**
     * setLanguage by flag id
     *
     * @param flagName flag id
     */
    public final void setLanguage(String flagName) {
        // A main-id match returns at once. A variant match keeps scanning, so the last matching
        // variant wins; an unknown name changes nothing.
        for (int i = 0; i < language.getFlagIds().length; i++) {
            if (flagName.equals(language.getFlagIds()[i])) {
                language.setLanguage(i);
                setNationGraphic(i);
                mouseOverFlagId = i;
                return;
            } else {
                for (int j = 0; j < language.getFlagIdsAddon()[i].length; j++) {
                    if (flagName.equals(language.getFlagIdsAddon()[i][j])) {
                        language.setLanguage(i, j);
                        setNationGraphic(i, j);
                        mouseOverFlagId = i;
                        mouseOverFlagIdAddon = j;
                    }
                }
            }
        }
    }

    /**
     * setNationGraphic
     *
     * @param currentFlag id
     */
    private final void setNationGraphic(int currentFlag) {
        // The Sprite copy constructor lets the selected flag be moved to its own position without
        // moving the list item.
        selectedFlag = new Sprite(spFlags[currentFlag]);
        selectedFlag.setPosition(selectedFlagPosition.x, selectedFlagPosition.y);
    }

    /**
     * setNationGraphic
     *
     * @param currentFlag id
     * @param childId     id
     */
    private final void setNationGraphic(int currentFlag, int childId) {
        selectedFlag = new Sprite(spFlagsAddon[currentFlag][childId]);
        selectedFlag.setPosition(selectedFlagPosition.x, selectedFlagPosition.y);
    }

    /**
     * getSelectedFlag
     * <p>
     * The "selected flag" sprite is a copy of the flag list items!
     *
     * @return Selected Flag
     */
    public final Sprite getSelectedFlag() {
        return selectedFlag;
    }

    /**
     * getSelectedFlagName
     *
     * @return Returns current language of the language settings
     */
    public final String getSelectedFlagName() {
        // Read from the Language object, not from the selected sprite.
        return language.getCurrentLanguage();
    }

    /**
     * setShow
     *
     * @param b whether the flag list is shown
     */
    private final void setShow(boolean b) {
        showList = b;
    }

    /**
     * show Flaglist
     */
    public final void show() {
        setShow(true);
    }

    /**
     * is Flaglist shown
     *
     * @return true if the flag list is shown
     */
    public final boolean isShow() {
        return showList;
    }
}
