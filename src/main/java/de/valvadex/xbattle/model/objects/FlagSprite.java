/*
 * Shows a flag picture near a given point for a short time. The constructor shifts the point by a
 * fixed offset, picks a region from the flag atlas based on the flag type and a string argument,
 * and only then records the start time that isActive measures against. Color flags use the type's
 * name, gender flags map the string to one of three colors, and language flags map a locale string
 * to a country region. The top sprite is placed at the bottom position, so both sit at the shifted
 * point.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.FlagType;

public class FlagSprite extends GameObject {

    /**
     * Added to both coordinates before the base object stores the position; for example, 100,20
     * becomes 160,80.
     */
    static final float  OFFSET_X        = 60;
    static final float  OFFSET_Y        = 60;
    /**
     * Wall-clock milliseconds at the end of construction; isActive measures elapsed time from this
     * value.
     */
    private final long  start;
    private final FlagType type;
    private final String language;

    public FlagSprite(String language, FlagType flagType, int posx, int posy) {
        super(flagType.getId(),  new Vector2(posx+OFFSET_X, posy+OFFSET_Y));
        this.type = flagType;
        this.language = language;
        // The start time is taken after the sprite has loaded, so the display window does not
        // include the loading time.
        createSprite(language);
        this.start = System.currentTimeMillis();
    }

    private void createSprite(String language) {
        // UNDEFINED flags stop here with no sprite and no top position set.
        if (super.getId() == FlagType.UNDEFINED.getId())
            return;

        String sprName      = "flag-";
        TextureAtlas taFlag = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.FLAGS);
        Sprite spFlag = null;

        // The check relies on color ids running contiguously from WHITE to RED; the region name is
        // "flag-" plus the lowercase enum name for that id, so WHITE gives "flag-white".
        if ((super.getId() >= FlagType.WHITE.getId()) && (super.getId() <= FlagType.RED.getId())) {
            spFlag = new Sprite(taFlag.findRegion(sprName + FlagType.getTypeById(super.getId()).toString().toLowerCase()));
        } else if (super.getId() == FlagType.GENDER.getId()) {
            // For gender flags the language parameter holds the gender
            if (language.equals("male")) {
                spFlag = new Sprite(taFlag.findRegion(sprName +"blue"));
            } else if (language.equals("female")) {
                spFlag = new Sprite(taFlag.findRegion(sprName +"pink"));
            } else {
                spFlag = new Sprite(taFlag.findRegion(sprName +"rainbow"));
            }
        } else if (super.getId() == FlagType.LANGUAGE.getId()) {
            // Order matters: specific locales such as de_AT are tested before the bare prefix, so
            // "de_CH" gives "flag-de-ch" while "de_LU" falls to "flag-de-de". Moving a startsWith
            // test above its exact cases would hide those cases.
            if (language.startsWith("bg")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "bg-bg"));
            } else if (language.startsWith("cs")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "cs-cz"));
            } else if (language.startsWith("da")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "da-dk"));
            } else if (language.equals("de_AT")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "de-at"));
            } else if (language.equals("de_CH")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "de-ch"));
            } else if (language.startsWith("de")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "de-de"));
            } else if (language.startsWith("el")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "el-gr"));
            } else if (language.equals("en_AU")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "en-au"));
            } else if (language.equals("en_CA")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "en-ca"));
            } else if (language.equals("en_GB")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "en-gb"));
            } else if (language.equals("en_US")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "en-us"));
            } else if (language.startsWith("en")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "en-us"));
            } else if (language.equals("es_MX")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-mx"));
            } else if (language.equals("es_CO")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-co"));
            } else if (language.equals("es_VE")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-ve"));
            } else if (language.equals("es_CL")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-cl"));
            } else if (language.equals("es_AR")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-ar"));
            } else if (language.equals("es_PE")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-pe"));
            } else if (language.startsWith("es")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "es-es"));
            } else if (language.startsWith("fi")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "fi-fi"));
            } else if (language.startsWith("fr")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "fr-fr"));
            } else if (language.startsWith("ga")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "ga-ie"));
            } else if (language.startsWith("hr")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "hr-hr"));
            } else if (language.startsWith("hu")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "hu-hu"));
            } else if (language.startsWith("it")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "it-it"));
            } else if (language.startsWith("iw")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "iw-il"));
            } else if (language.startsWith("ja")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "ja-jp"));
            } else if (language.startsWith("ko")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "ko-kr"));
            } else if (language.equals("nl_BE")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "nl-be"));
            } else if (language.startsWith("nl")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "nl-nl"));
            } else if (language.startsWith("no")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "no-no"));
            } else if (language.startsWith("pl")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "pl-pl"));
            } else if (language.equals("pt_BR")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "pt-br"));
            } else if (language.startsWith("pt")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "pt-pt"));
            } else if (language.startsWith("ro")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "ro-ro"));
            } else if (language.startsWith("ru")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "ru-ru"));
            } else if (language.startsWith("sk")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "sk-sk"));
            } else if (language.startsWith("sv")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "sv-se"));
            } else if (language.startsWith("tr")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "tr-tr"));
            } else if (language.startsWith("zh")) {
                spFlag = new Sprite(taFlag.findRegion(sprName + "zh-cn"));
            } else {
                // Codes that match none of the tests above get the "flag-undefined" region.
                spFlag = new Sprite(taFlag.findRegion(sprName + "undefined"));
            }
        }
        // Types outside the color, gender and language branches reach this point with spFlag still
        // null.
        super.setSpriteTop(spFlag);
        // The top is placed exactly at the bottom position, which already includes the offset.
        super.setPositionTop(super.getPositionBottom().x, super.getPositionBottom().y);
    }

    final public boolean isActive() {
        int showFlagSeconds = 3;
        // Returns true up to and including 3000 ms after construction: with a start of 10000, a
        // check at 13000 is active and one at 13001 is not.
        return (System.currentTimeMillis() - this.start) <= showFlagSeconds*1000;
    }

    final public FlagType getType() {
        return this.type;
    }

    /**
     * The gender or language code the flag was built from.
     */
    final public String getLanguage() {
        return this.language;
    }
}
