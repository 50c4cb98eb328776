/*
 * Overlays debug geometry for everything in the world: outlines of sprites, collision bounds,
 * zones, weapon areas and wave circles, followed by the FPS, the language flag and a resistance
 * number per object. draw opens one line-mode ShapeRenderer pass and calls one helper per object
 * kind in a fixed order, so later kinds are drawn over earlier ones. It then closes that pass and
 * opens a separate SpriteBatch pass for the text. Every helper reads the same World reference and
 * colors shapes by role: gray for sprite rectangles, blue for bounds and the arena polygon, cyan
 * for teleport zones and ki ranges, green for weapons, and purple for mech hitboxes and ki zones.
 * Object arrays are walked by index, and null slots are skipped.
 */
package de.valvadex.xbattle.render.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.render.Camera;

public class DebugRenderer implements Renderable {
    /**
     * The World is taken from the Hangar singleton once, when this renderer is constructed. Every
     * later draw reads this same object rather than asking the singleton again.
     */
    World world = Hangar.getInstance().world;

    /**
     * Used only in line mode. It gets the camera projection again on each draw call.
     */
    private final ShapeRenderer shpDebug =  new ShapeRenderer();
    /**
     * Separate batch for text, because ShapeRenderer and SpriteBatch each need their own begin/end
     * pair.
     */
    private final SpriteBatch batchDebug = new SpriteBatch();
    /**
     * Default libGDX font at full scale, used for the FPS and language labels.
     */
    private final BitmapFont fontDebugFps = new BitmapFont();

    /**
     * Kept as a second font so it can be scaled down for the resistance numbers without shrinking
     * the FPS text.
     */
    private final BitmapFont fontDebugResistance = new BitmapFont();

    public DebugRenderer(){
        // Shrinks glyphs to 90 percent on both axes. This class sets the scale only here.
        fontDebugResistance.getData().setScale(0.9f,0.9f);
    }

    /**
     * Setting the projection first puts every shape in the camera's coordinates. Doing it on each
     * call keeps the outlines following the camera as it moves.
     */
    public void draw(Camera camera){
        this.shpDebug.setProjectionMatrix(camera.getCombined());

        // Line mode draws outlines only. Every helper below relies on this pass being open and
        // must not call begin itself.
        this.shpDebug.begin(ShapeRenderer.ShapeType.Line);
        drawTeleport();
        drawWall();
        drawBox();
        drawBarrel();
        drawMine();
        drawMech();
        drawKi();
        // The shape pass must be ended before drawValues begins the sprite batch, because the two
        // renderers must not be active at the same time.
        this.shpDebug.end();
        //fps
        drawValues(camera);
    }

    /**
     * Teleports get three layers: a gray sprite rectangle, a cyan zone and blue bounds.
     */
    private void drawTeleport(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for(int i=0;i<world.getTeleports().length;i++){
            if(world.getTeleports()[i]==null){
                continue;
            }
            // Uses the raw sprite coordinates; unlike the zone and bounds below, no 33/30 offset
            // is added here.
            shpDebug.rect(world.getTeleports()[i].getSpriteBottom().getX(), world.getTeleports()[i].getSpriteBottom().getY(), world.getTeleports()[i].getSpriteBottom().getWidth(), world.getTeleports()[i].getSpriteBottom().getHeight());
        }
        //zone rectangle
        shpDebug.setColor(Color.CYAN);
        for(int i=0;i<world.getTeleports().length;i++){
            if(world.getTeleports()[i]==null){
                continue;
            }
            // The zone is shifted by the fixed offset of 33 in x and 30 in y that this class adds
            // to bounds throughout. For example, a zone at (100, 200) is outlined at (133, 230).
            shpDebug.rect(world.getTeleports()[i].getZone().x+33.0F,world.getTeleports()[i].getZone().y+30.0F,world.getTeleports()[i].getZone().width,world.getTeleports()[i].getZone().height);
        }

        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        // Each helper draws the arena polygon again before its bounds. The shape is the same every
        // time; it is only redrawn.
        shpDebug.polygon(world.boundArena);
        for(int i=0;i<world.getTeleports().length;i++){
            if(world.getTeleports()[i]==null){
                continue;
            }
            shpDebug.rect(world.getTeleports()[i].getBounds().x+33.0F, world.getTeleports()[i].getBounds().y+30.0F, world.getTeleports()[i].getBounds().width, world.getTeleports()[i].getBounds().height);
        }
    }

    /**
     * A wall may have a second sprite and a second bounds rectangle, and both are drawn when
     * present.
     */
    private void drawWall(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for (int i = 0; i < world.getWalls().length; i++) {
            if (world.getWalls()[i] == null) {
                continue;
            }
            // Like teleport sprites, wall sprites are drawn at their raw coordinates with no
            // offset.
            shpDebug.rect(world.getWalls()[i].getSpriteBottom().getX(), world.getWalls()[i].getSpriteBottom().getY(), world.getWalls()[i].getSpriteBottom().getWidth(), world.getWalls()[i].getSpriteBottom().getHeight());
            // The top sprite is optional; walls without one draw only the bottom rectangle.
            if (world.getWalls()[i].getSpriteTop() != null) {
                shpDebug.rect(world.getWalls()[i].getSpriteTop().getX(), world.getWalls()[i].getSpriteTop().getY(), world.getWalls()[i].getSpriteTop().getWidth(), world.getWalls()[i].getSpriteTop().getHeight());
            }
        }
        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        shpDebug.polygon(world.boundArena);
        for (int i = 0; i < world.getWalls().length; i++) {
            if (world.getWalls()[i] == null) {
                continue;
            }
            shpDebug.rect(world.getWalls()[i].getBounds().x+33.0F, world.getWalls()[i].getBounds().y+30.0F, world.getWalls()[i].getBounds().width, world.getWalls()[i].getBounds().height);
            // hasTwoBounds gates the second rectangle, so getTwoBounds is read only when that flag
            // is set.
            if (world.getWalls()[i].hasTwoBounds()) {
                shpDebug.rect(world.getWalls()[i].getTwoBounds().x+33.0F, world.getWalls()[i].getTwoBounds().y+30.0F, world.getWalls()[i].getTwoBounds().width, world.getWalls()[i].getTwoBounds().height);
            }
            // Walls with id 9 or 10 also get a polygon, which World builds from the wall's float
            // position.
            if(world.getWalls()[i].getId()==9 || world.getWalls()[i].getId()==10){
                shpDebug.polygon(world.getFloatPositionArena(world.getWalls()[i].getFloatPosition()));
            }
        }
    }

    /**
     * What a box shows depends on whether it is destroyed: an intact box shows its own sprites and
     * bounds, and a destroyed box shows those of its item.
     */
    private void drawBox(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for(int i=0;i<world.getBoxes().length;i++){
            if(world.getBoxes()[i]==null){
                continue;
            }
            if(!world.getBoxes()[i].isDestroyed()){
                // Box sprites get the same 33/30 offset as bounds, unlike teleport and wall
                // sprites.
                shpDebug.rect(world.getBoxes()[i].getSpriteBottom().getX()+33.0F, world.getBoxes()[i].getSpriteBottom().getY()+30.0F, world.getBoxes()[i].getSpriteBottom().getWidth(), world.getBoxes()[i].getSpriteBottom().getHeight());
                if(world.getBoxes()[i].existSpriteTop()){
                    shpDebug.rect(world.getBoxes()[i].getSpriteTop().getX()+33.0F, world.getBoxes()[i].getSpriteTop().getY()+30.0F, world.getBoxes()[i].getSpriteTop().getWidth(), world.getBoxes()[i].getSpriteTop().getHeight());
                }
            }
            else{
                // After destruction the item's sprite may be null, and then no gray rectangle is
                // drawn for that box.
                if(world.getBoxes()[i].getItem().getSpriteBottom()!=null){
                    shpDebug.rect(world.getBoxes()[i].getItem().getSpriteBottom().getX()+33.0F, world.getBoxes()[i].getItem().getSpriteBottom().getY()+30.0F, world.getBoxes()[i].getItem().getSpriteBottom().getWidth(), world.getBoxes()[i].getItem().getSpriteBottom().getHeight());
                }
            }
        }
        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        shpDebug.polygon(world.boundArena);
        for(int i=0;i<world.getBoxes().length;i++){
            if(world.getBoxes()[i]==null){
                continue;
            }
            if(!world.getBoxes()[i].isDestroyed()){
                shpDebug.rect(world.getBoxes()[i].getBounds().x+33.0F, world.getBoxes()[i].getBounds().y+30.0F, world.getBoxes()[i].getBounds().width, world.getBoxes()[i].getBounds().height);
            }
            else{
                // Bounds follow the same rule: a destroyed box whose item has null bounds draws no
                // blue rectangle.
                if(world.getBoxes()[i].getItem().getBounds()!=null){
                    shpDebug.rect(world.getBoxes()[i].getItem().getBounds().x+33.0F, world.getBoxes()[i].getItem().getBounds().y+30.0F, world.getBoxes()[i].getItem().getBounds().width, world.getBoxes()[i].getItem().getBounds().height);
                }
            }
        }
    }

    /**
     * Barrel sprites are always drawn, but the blue layer switches from the bounds rectangle to
     * the damage-wave circle once the barrel is destroyed.
     */
    private void drawBarrel(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for(int i=0;i<world.getBarrels().length;i++){
            if(world.getBarrels()[i]==null){
                continue;
            }
            shpDebug.rect(world.getBarrels()[i].getSpriteBottom().getX()+33.0F, world.getBarrels()[i].getSpriteBottom().getY()+30.0F, world.getBarrels()[i].getSpriteBottom().getWidth(), world.getBarrels()[i].getSpriteBottom().getHeight());
            if(world.getBarrels()[i].existSpriteTop()){
                shpDebug.rect(world.getBarrels()[i].getSpriteTop().getX()+33.0F, world.getBarrels()[i].getSpriteTop().getY()+30.0F, world.getBarrels()[i].getSpriteTop().getWidth(), world.getBarrels()[i].getSpriteTop().getHeight());
            }
        }
        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        shpDebug.polygon(world.boundArena);
        for(int i=0;i<world.getBarrels().length;i++){
            if(world.getBarrels()[i]==null){
                continue;
            }
            if(world.getBarrels()[i].isDestroyed()){
                // Only the circle's centre gets the offset; the radius is used unchanged.
                shpDebug.circle(world.getBarrels()[i].getDamageWave().x+33.0F,world.getBarrels()[i].getDamageWave().y+30.0F,world.getBarrels()[i].getDamageWave().radius);
            }
            else{
                shpDebug.rect(world.getBarrels()[i].getBounds().x+33.0F, world.getBarrels()[i].getBounds().y+30.0F, world.getBarrels()[i].getBounds().width, world.getBarrels()[i].getBounds().height);
            }
        }
    }

    /**
     * Mines show a sprite and bounds, plus a wave circle while their first damage flag is set.
     */
    private void drawMine(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for(int i=0;i<world.getMines().length;i++){
            if(world.getMines()[i]==null){
                continue;
            }
            shpDebug.rect(world.getMines()[i].getSpriteBottom().getX()+33.0F, world.getMines()[i].getSpriteBottom().getY()+30.0F, world.getMines()[i].getSpriteBottom().getWidth(), world.getMines()[i].getSpriteBottom().getHeight());
        }
        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        shpDebug.polygon(world.boundArena);
        for(int i=0;i<world.getMines().length;i++){
            if(world.getMines()[i]==null){
                continue;
            }
            shpDebug.rect(world.getMines()[i].getBounds().x+33.0F, world.getMines()[i].getBounds().y+30.0F, world.getMines()[i].getBounds().width, world.getMines()[i].getBounds().height);
            // Only index 0 of mechDamageId is checked, and the circle appears only while that
            // entry is true.
            if(world.getMines()[i].mechDamageId[0]){
                shpDebug.circle(world.getMines()[i].getCircleWave().x+33.0F,world.getMines()[i].getCircleWave().y+30.0F,world.getMines()[i].getCircleWave().radius);
            }
        }
    }

    /**
     * Mechs are drawn in four passes: a fixed-size sprite rectangle, green weapon areas, blue
     * bounds and weapon waves, then purple hitboxes.
     */
    private void drawMech(){
        //sprite position rectangle (mech sprite size)
        this.shpDebug.setColor(Color.GRAY);
        for(int m=0;m<world.getMechs().length;m++){
            if(world.getMechs()[m]==null){
                continue;
            }
            // The sprite outline uses a fixed 106 by 90 size at the mech's position, not a sprite
            // object's size.
            this.shpDebug.rect(world.getMechs()[m].getPosition().x+33.0F,world.getMechs()[m].getPosition().y+30.0F,106.0F,90.0F);
        }

        this.shpDebug.setColor(Color.GREEN);
        for(int m = 0; m<world.getMechs().length; m++) {
            if(world.getMechs()[m]==null){
                continue;
            }
            for(int i=0;i<world.getMechs()[m].getWeapons().length;i++) {
                if(world.getMechs()[m].getWeapons()[i]==null){
                    continue;
                }
                // A weapon's bounds are drawn only while its fire flag is set.
                if(world.getMechs()[m].getWeapons()[i].fire) {
                    this.shpDebug.rect(world.getMechs()[m].getWeapons()[i].getBounds().x + 33.0F, world.getMechs()[m].getWeapons()[i].getBounds().y + 30.0F, world.getMechs()[m].getWeapons()[i].getBounds().width, world.getMechs()[m].getWeapons()[i].getBounds().height);
                }
                // A weapon with id 4 is outlined whether or not it is firing. If it is also
                // firing, the same rectangle is drawn twice in the same place.
                if(world.getMechs()[m].getWeapons()[i].getWeaponId()==4){
                    this.shpDebug.rect(world.getMechs()[m].getWeapons()[i].getBounds().x+33.0F,world.getMechs()[m].getWeapons()[i].getBounds().y+30.0F,world.getMechs()[m].getWeapons()[i].getBounds().width,world.getMechs()[m].getWeapons()[i].getBounds().height);
                }
            }
        }
        //bounds rectangle
        this.shpDebug.setColor(Color.BLUE);
        this.shpDebug.polygon(world.boundArena);
        for(int m=0;m<world.getMechs().length;m++){
            if(world.getMechs()[m]==null){
                continue;
            }
            this.shpDebug.rect(world.getMechs()[m].getBounds().x+33.0F,world.getMechs()[m].getBounds().y+30.0F,world.getMechs()[m].getBounds().width,world.getMechs()[m].getBounds().height);
        }
        for(int m=0;m<world.getMechs().length;m++) {
            if(world.getMechs()[m]==null){
                continue;
            }
            for(int i=0;i<world.getMechs()[m].getWeapons().length;i++) {
                if(world.getMechs()[m].getWeapons()[i]==null){
                    continue;
                }
                // The null test comes first, so a weapon without a circle wave stops the && before
                // fire is read and never reaches the circle call.
                if(world.getMechs()[m].getWeapons()[i].getCircleWave()!=null && world.getMechs()[m].getWeapons()[i].fire) {
                    this.shpDebug.circle(world.getMechs()[m].getWeapons()[i].getCircleWave().x + 33.0F, world.getMechs()[m].getWeapons()[i].getCircleWave().y + 30.0F, world.getMechs()[m].getWeapons()[i].getCircleWave().radius);
                }
            }
        }
        this.shpDebug.setColor(Color.PURPLE);
        for(int m=0;m<world.getMechs().length;m++){
            if(world.getMechs()[m]==null){
                continue;
            }
            // Hitboxes are drawn last, so each lies over the blue bounds rectangle of the same
            // mech.
            this.shpDebug.rect(world.getMechs()[m].getHitbox().x+33.0F,world.getMechs()[m].getHitbox().y+30.0F,world.getMechs()[m].getHitbox().width,world.getMechs()[m].getHitbox().height);
        }
    }

    /**
     * Each ki shows its sprites, a cyan range circle, green firing weapons, blue bounds and a
     * purple zone, in that order.
     */
    private void drawKi(){
        //sprite position rectangle
        shpDebug.setColor(Color.GRAY);
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            // A ki's bottom sprite may be null, so it is checked before its rectangle is drawn.
            if(world.getKis()[i].getSpriteBottom()!=null){
                shpDebug.rect(world.getKis()[i].getSpriteBottom().getX()+33.0F, world.getKis()[i].getSpriteBottom().getY()+30.0F, world.getKis()[i].getSpriteBottom().getWidth(), world.getKis()[i].getSpriteBottom().getHeight());
            }
            if(world.getKis()[i].existSpriteTop()){
                shpDebug.rect(world.getKis()[i].getSpriteTop().getX()+33.0F, world.getKis()[i].getSpriteTop().getY()+30.0F, world.getKis()[i].getSpriteTop().getWidth(), world.getKis()[i].getSpriteTop().getHeight());
            }
        }
        //circle range
        shpDebug.setColor(Color.CYAN);
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            // The range circle is drawn on every call for every non-null ki, whatever its state.
            shpDebug.circle(world.getKis()[i].getCircleRange().x+33.0F,world.getKis()[i].getCircleRange().y+30.0F,world.getKis()[i].getCircleRange().radius);
        }
        //weapon
        shpDebug.setColor(Color.GREEN);
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            for(int j=0;j<world.getKis()[i].getWeapon().length;j++){
                // As with mechs, weapon bounds are outlined only while the weapon is firing.
                if(world.getKis()[i].getWeapon()[j].fire){
                    shpDebug.rect(world.getKis()[i].getWeapon()[j].getBounds().x+33.0F,world.getKis()[i].getWeapon()[j].getBounds().y+30.0F,world.getKis()[i].getWeapon()[j].getBounds().width,world.getKis()[i].getWeapon()[j].getBounds().height);
                }
            }
        }
        //bounds rectangle
        shpDebug.setColor(Color.BLUE);
        shpDebug.polygon(world.boundArena);
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            shpDebug.rect(world.getKis()[i].getBounds().x+33.0F, world.getKis()[i].getBounds().y+30.0F, world.getKis()[i].getBounds().width, world.getKis()[i].getBounds().height);
        }
        //zone rectangle
        shpDebug.setColor(Color.PURPLE);
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            // The zone is optional, and a ki with a null zone draws no purple rectangle.
            if(world.getKis()[i].getZone()!=null){
                shpDebug.rect(world.getKis()[i].getZone().x+33.0F,world.getKis()[i].getZone().y+30.0F,world.getKis()[i].getZone().width,world.getKis()[i].getZone().height);
            }
        }
    }

    /**
     * The text uses the same coordinates as the shapes, because the batch gets the camera's
     * combined matrix.
     */
    private void drawValues(Camera camera){
        this.batchDebug.setProjectionMatrix(camera.getCombined());
        this.batchDebug.begin();
        // The FPS label is drawn at (5, 420) and the language flag at (5, 70). The \n puts each
        // value on the line below its label.
        this.fontDebugFps.draw(this.batchDebug, "FPS: \n" + Gdx.graphics.getFramesPerSecond(),5,420);
        this.fontDebugFps.draw(this.batchDebug, "LANGUAGE: \n" + this.world.getAccount().getFlag(), 5, 70);
        //boxes
        for(int i=0;i<world.getBoxes().length;i++){
            if(world.getBoxes()[i]==null){
                continue;
            }
            // Each resistance is printed at the offset corner of the object's bounds. Destroyed
            // boxes still print their value, because isDestroyed is not checked here.
            fontDebugResistance.draw(this.batchDebug, Integer.toString(world.getBoxes()[i].getResistance()), world.getBoxes()[i].getBounds().x+33.0F, world.getBoxes()[i].getBounds().y+30.0F);
        }

        //barrels
        for(int i=0;i<world.getBarrels().length;i++){
            if(world.getBarrels()[i]==null){
                continue;
            }
            // Barrels print their resistance at the bounds corner even when destroyed, the same as
            // boxes.
            fontDebugResistance.draw(this.batchDebug, Integer.toString(world.getBarrels()[i].getResistance()), world.getBarrels()[i].getBounds().x+33.0F, world.getBarrels()[i].getBounds().y+30.0F);
        }

        //kis
        for(int i=0;i<world.getKis().length;i++){
            if(world.getKis()[i]==null){
                continue;
            }
            fontDebugResistance.draw(this.batchDebug, Integer.toString(world.getKis()[i].getResistance()), world.getKis()[i].getBounds().x+33.0F, world.getKis()[i].getBounds().y+30.0F);
        }

        //mechs
        for(int m=0;m<world.getMechs().length;m++){
            if(world.getMechs()[m]==null){
                continue;
            }
            // Mech resistance is placed at the mech's bounds corner, not at its hitbox.
            fontDebugResistance.draw(this.batchDebug, Integer.toString(world.getMechs()[m].getResistance()), world.getMechs()[m].getBounds().x+33.0F, world.getMechs()[m].getBounds().y+30.0F);
        }
        this.batchDebug.end();
    }
}
