/*
 * Snapshots the local mech, always index 0 of the hangar world's mech array, into an authenticated
 * "s" message for a room. The message holds state time, armor and shield, position and direction,
 * flags, firing weapons and pending mine changes. Building it also consumes state: each firing
 * weapon's hitMechIds is cleared, and each mine's create and confused markers are reset. A second
 * construction therefore does not repeat those events, so build this only when it will actually be
 * sent.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.FlagSprite;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;
import de.valvadex.xbattle.network.data.model.duel.Coordinates;
import de.valvadex.xbattle.network.data.model.duel.CoordinatesDirection;
import de.valvadex.xbattle.network.data.model.duel.Flag;
import de.valvadex.xbattle.network.data.model.duel.Life;
import de.valvadex.xbattle.network.data.model.duel.MineShot;
import de.valvadex.xbattle.network.data.model.duel.WeaponShot;

import java.util.ArrayList;
import java.util.List;

public class DuelMechDataRequestMessage extends AuthenticationMessage {
    public String room;
    public float st;
    public Life life;
    public CoordinatesDirection c;
    public List<Flag> flags;
    public List<WeaponShot> weapons;
    /**
     * The constructor always replaces this initial list with the freshly built mineShot list.
     */
    public List<MineShot> mines = new ArrayList<>();

    public DuelMechDataRequestMessage(String room) {
        super("s", Account.getInstance().getAuthToken());

        List<Flag> flagList = new ArrayList<>();
        World world = Hangar.getInstance().world;
        // Each FlagSprite becomes a Flag through createFlag, in the sprite list's order.
        world.getMechs()[0].getFlagList().forEach((flagSprite -> flagList.add(createFlag(flagSprite))));

        this.room = room;
        this.st = world.getMechs()[0].getStateTime();
        this.life = new Life(world.getMechs()[0].armor, world.getMechs()[0].shield);
        this.c = new CoordinatesDirection(world.getMechs()[0].getPosition().x, world.getMechs()[0].getPosition().y, world.getMechs()[0].getDirection());
        this.flags = flagList;

        List<WeaponShot> shotList = new ArrayList<>();
        // Only slots that are non-null and have fire set produce a WeaponShot. The slot index
        // becomes the shot id, so a firing weapon in slot 2 is sent with id 2.
        for(int i = 0; i < world.getMechs()[0].getWeapons().length; i++) {
            if (world.getMechs()[0].getWeapons()[i] != null && world.getMechs()[0].getWeapons()[i].fire) {
                CoordinatesDirection weaponCoordinates = new CoordinatesDirection(world.getMechs()[0].getWeapons()[i].getPosition().x, world.getMechs()[0].getWeapons()[i].getPosition().y, world.getMechs()[0].getWeapons()[i].direction);
                List<Integer> hitMechAccountIdList = new ArrayList<>();
                // hitMechIds hold indexes into the world's mech array, and each is replaced by
                // that mech's account id. An index outside the array throws.
                world.getMechs()[0].getWeapons()[i].hitMechIds.forEach(id -> hitMechAccountIdList.add(world.getMechs()[id].getAccountId()));
                // The hits are cleared after copying so they are not reported again in the next
                // message.
                world.getMechs()[0].getWeapons()[i].hitMechIds.clear();
                shotList.add(new WeaponShot(i, weaponCoordinates, world.getMechs()[0].getWeapons()[i].fireDamageAnimation, hitMechAccountIdList));
            }
        }
        this.weapons = shotList;

        List<MineShot> mineShot = new ArrayList<>();
        // One mine can add two MineShot entries in one message: confused false for a pending
        // creation and confused true for a pending confused change. Both use the mine's array
        // index as id and its bottom sprite position.
        for(int i = 0; i < world.getMines().length; i++) {
            if (world.getMines()[i] != null) {
                if(world.getMines()[i].getChangeCreate()) {
                    Coordinates mineCoordinates = new Coordinates(world.getMines()[i].getSpriteBottom().getX(), world.getMines()[i].getSpriteBottom().getY());
                    mineShot.add(new MineShot(i, mineCoordinates, world.getMines()[i].getDamage(), false));
                    // Resetting the marker keeps the same creation from being sent again.
                    world.getMines()[i].resetChangeCreate();
                }
                if(world.getMines()[i].getChangeConfused()) {
                    Coordinates mineCoordinates = new Coordinates(world.getMines()[i].getSpriteBottom().getX(), world.getMines()[i].getSpriteBottom().getY());
                    mineShot.add(new MineShot(i, mineCoordinates, world.getMines()[i].getDamage(), true));
                    world.getMines()[i].resetChangeConfused();
                }
            }
        }
        this.mines = mineShot;
    }

    /**
     * Uses the sprite's top position rather than its origin, and sets s from the sprite's
     * language.
     */
    private Flag createFlag(FlagSprite flagSprite) {
        FlagType type = flagSprite.getType();
        float x = flagSprite.getPositionTop().x;
        float y = flagSprite.getPositionTop().y;
        Coordinates c = new Coordinates(x, y);
        Flag flag = new Flag(type, c);
        flag.s = flagSprite.getLanguage();
        return flag;
    }
}
