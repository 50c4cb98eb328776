package de.valvadex.xbattle.model.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

import de.valvadex.xbattle.asset.IngameAssets;
import de.valvadex.xbattle.enums.WallType;

public class Wall extends GameObject {

    /**
     * Set only for TOP_LEFT_CORNER, TOP_RIGHT_CORNER, BOTTOM_LEFT and BOTTOM_RIGHT_CORNER; it
     * stays null otherwise, which hasTwoBounds reports.
     */
    private Rectangle twoBounds;
    /**
     * Set only for LEFT_SQUARE and RIGHT_SQUARE; it stays null for the other types, as do
     * polyBoundWall and the getters that return them.
     */
    private float[] boundWall;
    private Polygon polyBoundWall;

    private boolean invincible = true;
    private boolean permeable;

    public Wall(WallType type) {
        super(type.getId());

        createSprite();
    }

    /**
     * The four corners are offsets from the bounds origin, so this must run after the bounds are
     * set. For LEFT_SQUARE, with bounds 38x194, the points are (0,0), (15,0), (38,194) and
     * (16,194): a band leaning right. RIGHT_SQUARE gives (19,0), (38,0), (22,194) and (0,194),
     * leaning left.
     */
    private void createPolygonWallRelativFromBounds(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        boundWall = new float[]{super.getBounds().x + x1, super.getBounds().y + y1, super.getBounds().x + x2, super.getBounds().y + y2,
                super.getBounds().x + x3, super.getBounds().y + y3, super.getBounds().x + x4, super.getBounds().y + y4};
        polyBoundWall = new Polygon(boundWall);
    }

    private void createSprite() {
        TextureAtlas taWall = IngameAssets.getInstance().get(IngameAssets.TextureAtlasResource.WALL);

        super.setSpriteBottom(new Sprite(taWall.findRegion(getSpriteSource(getSpriteId()))));

        // walls with an id below 20 also get a top sprite
        if (super.getId() < 20)
        {
            super.setSpriteTop(new Sprite(taWall.findRegion(getSpriteSource(getSpriteId() + 1))));
        }

        setPosition();
    }

    private void setPosition() {
        setPosition(true);
    }

    /**
     * With standardPosition false, the current bottom position is kept and only the bounds and
     * shapes are rebuilt from it. Each branch places the top sprite exactly on the bottom
     * position. A type matching no branch gets no position or bounds here.
     */
    private void setPosition(boolean standardPosition) {

        if (getId() == WallType.MIDDLE.getId()) {
            if (standardPosition) {
                super.setPositionBottom(393, 260);
            }
            super.setBoundsRelativFromPositionBottom(14, 11, 48, 38);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.TOP_VERTICAL.getId()) {
            if (standardPosition) {
                super.setPositionBottom(412, 442);
            }
            super.setBoundsRelativFromPositionBottom(10, 5, 18, 60);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.LEFT_HORIZONTAL.getId()) {
            if (standardPosition) {
                super.setPositionBottom(43, 262);
            }
            super.setBoundsRelativFromPositionBottom(9, 11, 95, 18);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.RIGHT_HORIZONTAL.getId()) {
            if (standardPosition) {
                super.setPositionBottom(699, 235);
            }
            super.setBoundsRelativFromPositionBottom(15, 8, 95, 18);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.BOTTOM_VERTICAL.getId()) {
            if (standardPosition) {
                super.setPositionBottom(405, -1);
            }
            super.setBoundsRelativFromPositionBottom(15, 0, 21, 85);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.TOP_LEFT_CORNER.getId()) {
            if (standardPosition) {
                super.setPositionBottom(161, 365);
            }
            super.setBoundsRelativFromPositionBottom(11, 10, 104, 18);
            // Unlike the polygon, the second rectangle is measured from the bottom position, not
            // from the bounds. Here it is an 8x68 upright bar beside the 104x18 horizontal bar.
            createBounds2RelativFromPositionBottom(107, 10, 8, 68);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.TOP_SQUARE.getId()) {
            if (standardPosition) {
                super.setPositionBottom(265, 354);
            }
            super.setBoundsRelativFromPositionBottom(12, 21, 309, 17);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.TOP_RIGHT_CORNER.getId()) {
            if (standardPosition) {
                super.setPositionBottom(569, 362);
            }
            super.setBoundsRelativFromPositionBottom(18, 13, 102, 18);
            createBounds2RelativFromPositionBottom(18, 13, 8, 68);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.LEFT_SQUARE.getId()) {
            if (standardPosition) {
                super.setPositionBottom(214, 162);
            }
            super.setBoundsRelativFromPositionBottom(24, 19, 38, 194);
            // The width and height passed in are the 38 and 194 just set on the bounds.
            createPolygonWallRelativFromBounds(0, 0, 15, 0, super.getBounds().width, super.getBounds().height, 16,
                    super.getBounds().height);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.RIGHT_SQUARE.getId()) {
            if (standardPosition) {
                super.setPositionBottom(571, 162);
            }
            super.setBoundsRelativFromPositionBottom(16, 19, 38, 194);
            createPolygonWallRelativFromBounds(19, 0, super.getBounds().width, 0, 22, super.getBounds().height, 0,
                    super.getBounds().height);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.BOTTOM_LEFT.getId()) {
            if (standardPosition) {
                super.setPositionBottom(136, 78);
            }
            super.setBoundsRelativFromPositionBottom(10, 83, 108, 20);
            createBounds2RelativFromPositionBottom(97, 11, 21, 92);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.BOTTOM_SQUARE.getId()) {
            if (standardPosition) {
                super.setPositionBottom(244, 137);
            }
            super.setBoundsRelativFromPositionBottom(16, 24, 342, 20);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.BOTTOM_RIGHT_CORNER.getId()) {
            if (standardPosition) {
                super.setPositionBottom(590, 78);
            }
            super.setBoundsRelativFromPositionBottom(16, 83, 110, 20);
            createBounds2RelativFromPositionBottom(16, 11, 25, 92);

            super.setPositionTopRelativFromBottom(0, 0);
        }
        else if (getId() == WallType.TOP_SQUARE_RIFT.getId()) {
            // The rift shares TOP_SQUARE's position and bounds; only the permeable flag differs.
            setPermeable(true);

            if (standardPosition) {
                super.setPositionBottom(265, 354);
            }
            super.setBoundsRelativFromPositionBottom(12, 21, 309, 17);

            super.setPositionTopRelativFromBottom(0, 0);
        }
    }

    private void createBounds2RelativFromPositionBottom(float x, float y, int width, int height) {
        twoBounds = new Rectangle(super.getPositionBottom().x + x, super.getPositionBottom().y + y, width, height);
    }

    public final boolean hasTwoBounds() {
        return (twoBounds != null);
    }

    public final Rectangle getTwoBounds() {
        return twoBounds;
    }

    /**
     * Gives the remaining resistance as a fraction: 50 of a maximum of 200 gives 0.25. The float
     * cast avoids integer division, which would give 0.
     */
    public final float getResistanceDelta() {
        return (float) getResistance() / getResistanceMax();
    }

    public final boolean getInvincible() {
        return invincible;
    }

    public final boolean getPermeable() {
        return permeable;
    }

    public final float[] getFloatPosition() {
        return boundWall;
    }

    public final Polygon getPolygon() {
        return polyBoundWall;
    }

    /**
     * Moves the wall, then rebuilds the bounds, the second rectangle and the polygon at the new
     * spot, and returns this so calls can be chained.
     */
    public final Wall setPosition(int posx, int posy) {
        super.setPositionBottom(posx, posy);
        setPosition(false);

        return this;
    }

    public final Wall setInvincible(boolean value) {
        invincible = value;

        return this;
    }

    public final Wall setPermeable(boolean value) {
        permeable = value;

        return this;
    }

    /**
     * Does nothing while invincible, which is the starting state.
     */
    @Override
    public final void damage(int damage) {
        if (!invincible) {
            super.damage(damage);
        }
    }

    public WallType getType() {
        // Looks up the type from the inherited id.
        return WallType.getTypeById(id);
    }

}
