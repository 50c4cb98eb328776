/*
 * Treats dead, out and invisible mech states as not in the arena; any other state counts as
 * inside.
 */
package de.valvadex.xbattle.helper;

import de.valvadex.xbattle.enums.MechState;

public class MechHelper {

    public static boolean isNotInArena(MechState mechState) {
        return (mechState.equals(MechState.DEAD) ||
                mechState.equals(MechState.OUT) ||
                mechState.equals(MechState.INVISIBLE));
    }

}
