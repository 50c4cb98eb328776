/*
 * Builds a collectible at a position with a value and a hidden flag, choosing its sprite and hit
 * bounds from its item type once in the constructor. A flag records whether it has been collected.
 * A timer grows each frame to drive the pickup text animation. The text shown is "+value" followed
 * by the localized name of the type.
 */
package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.ItemType;

public class Item extends GameObject {

    private boolean collected;
    private int value;
    private boolean hidden;
    private float stateTimeTextAnimation;

    public Item(ItemType itemType, Vector2 position, int value, boolean hidden) {
        super(itemType.getId(), position);

        this.value = value;
        // Must be assigned before createSprite, which reads hidden to choose the sprite and the
        // bounds.
        this.hidden = hidden;
        this.createSprite();
    }

    private void createSprite() {

        // nicht versteckte Joker werden zu nicht definierten Items.
        if (getId() == ItemType.JOKER.getId() && !hidden) {
            // The new id gets neither a sprite nor bounds, because the sprite branch below is
            // skipped.
            super.setId(ItemType.UNDEFINED.getId());
        }
        // Bei Pass Through kann man nichts einsammeln
        else if (getId() == ItemType.EMPTY.getId()) {
            // The state time is preset together with the collected flag.
            collected = true;
            stateTimeTextAnimation = 9000;
        } else {
            TextureAtlas taBox = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.ITEMS);

            if (hidden) {
                super.setSpriteBottom(new Sprite(taBox.findRegion("01")));

            } else if (getId() > 0 && getId() < 10) {
                // The region name comes from id-1, not from getSpriteId, so id 4 loads region
                // "03".
                super.setSpriteBottom(new Sprite(taBox.findRegion(super.getSpriteSource(getId() - 1))));
            }

            // Stays all zero for any type not matched below, which gives zero-size bounds at the
            // bottom position plus 3 on x.
            Rectangle rec_collected_point_stripped = new Rectangle(0, 0, 0, 0);

            // Collectet über alle Bilder
            if (getId() == ItemType.RANDOM.getId() || hidden) {
                rec_collected_point_stripped = new Rectangle(0, 5, 23, 26);

            } else if (getId() == ItemType.SKILLPOINTS.getId()) {
                rec_collected_point_stripped = new Rectangle(4, 5, 20, 22);

            } else if (getId() == ItemType.CREDITS.getId()) {
                rec_collected_point_stripped = new Rectangle(4, 9, 27, 23);

            } else if (getId() == ItemType.SHIELD.getId()) {
                rec_collected_point_stripped = new Rectangle(1, 0, 26, 28);

            } else if (getId() == ItemType.SPECIAL.getId()) {
                rec_collected_point_stripped = new Rectangle(6, 9, 19, 26);
            } else if (getId() == ItemType.EURO.getId()) {
                rec_collected_point_stripped = new Rectangle(0, 4, 23, 25);


            } else if (getId() == ItemType.PFUND.getId()) {
                rec_collected_point_stripped = new Rectangle(2, 4, 24, 26);

            } else if (getId() == ItemType.DOLLAR.getId()) {
                rec_collected_point_stripped = new Rectangle(1, 3, 23, 28);
            }

            // Item vom unrelavanten Rand befreien und den Collect auf 0,0 hin belegen auch wenn das Bild ein anderes Makierungspunkt hat.
            super.getSpriteBottom().setPosition(getPositionBottom().x - rec_collected_point_stripped.x + 3, getPositionBottom().y - rec_collected_point_stripped.y);
            // Example: skill points at bottom (100,50) put the sprite at (99,45) and the bounds at
            // (103,50) with size 20x22.
            super.setBounds(super.getPositionBottom().x + 3, super.getPositionBottom().y, (int) rec_collected_point_stripped.width, (int) rec_collected_point_stripped.height);
        }
    }

    public final int getValue() {
        return value;
    }

    public final String getText(Language language) {
        String text = "";

        // The whole enum is scanned with no break, so the last type whose id matches decides the
        // name.
        for (ItemType itemtype : ItemType.values()) {
            if (getId() == itemtype.getId())
                text = language.getText(itemtype.getText());
        }

        // If no type matches, the text stays empty, so a value of 5 gives "+5 ".
        return "+" + value + " " + text;
    }

    public final boolean isCollected() {
        return collected;
    }

    public final float getStateTimeTextAnimation() {
        return stateTimeTextAnimation;
    }

    public final void collect() {
        // This only sets the flag. Sprite and bounds are not changed.
        collected = true;
    }

    public final void runningStateTimeTextAnimation(float deltaTime) {
        // Delta time in seconds adds up on every call, for every item type.
        stateTimeTextAnimation += deltaTime;

        // Undefined schwebt
        if (getId() == ItemType.UNDEFINED.getId() && getStateTimeTextAnimation() > 20 * RUNNING_FRAME_DURATION)
            stateTimeTextAnimation = 12 * RUNNING_FRAME_DURATION;
    }
}
