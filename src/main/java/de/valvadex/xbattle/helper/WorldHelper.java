/*
 * Maps cells of a 10 by 10 arena grid to fixed screen positions and rejects cells that are out of
 * range, unusable or covered by a wall. getFreeValidPosition builds the position table with
 * createPositions and checks the bounds. It then asks checkWallCollision whether any given wall
 * blocks the cell, and returns the stored vector or null. No state is kept between calls; the
 * table is rebuilt each time.
 */
package de.valvadex.xbattle.helper;

import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.model.objects.Wall;

public class WorldHelper {

    /**
     * Ignores walls: with a null array the wall check reports no collision, so only bounds and
     * unusable cells give null.
     */
    public static Vector2 getFreeValidPosition(int xPosition, int yPosition) {
        return getFreeValidPosition(null, xPosition, yPosition);
    }

    /**
     * Returns null in three cases: indices outside 0 to 9, a blocked cell, or a cell the table
     * leaves null. For example, x=2, y=3 gives (209, 293) with no walls but null when a
     * LEFT_SQUARE wall is present, and x=4, y=0 gives null even without walls.
     */
    public static Vector2 getFreeValidPosition(Wall[] walls, int xPosition, int yPosition) {
        Vector2[][] fixedPosition = createPositions();
        // Row 0's length serves as the width for every row, which holds because all rows have 10
        // columns.
        if ((yPosition >= 0 && yPosition < fixedPosition.length && xPosition >= 0 && xPosition < fixedPosition[0].length)) {
            if (!checkWallCollision(walls, xPosition, yPosition)) {
                return fixedPosition[yPosition][xPosition];
            }
        }
        return null;
    }

    /**
     * Reports whether any wall in the array covers the cell; null entries are skipped, and a type
     * matching no case below blocks nothing.
     */
    private static boolean checkWallCollision(Wall[] walls, int xPosition, int yPosition) {
        if (walls == null) {
            return false;
        }

        for (Wall wall : walls) {
            if (wall != null) {
                switch (wall.getType()) {
                    // Blocks column 2 in rows 2 to 5.
                    case LEFT_SQUARE:
                        if (yPosition >= 2 && yPosition <= 5 && xPosition == 2)
                            return true;
                        break;
                    // Blocks column 7 in rows 2 to 5, mirroring LEFT_SQUARE.
                    case RIGHT_SQUARE:
                        if (yPosition >= 2 && yPosition <= 5 && xPosition == 7)
                            return true;
                        break;
                    // Blocks row 6 from column 3 to column 7.
                    case BOTTOM_SQUARE:
                        if (yPosition == 6 && xPosition >= 3 && xPosition <= 7)
                            return true;
                        break;
                    // Blocks columns 1 and 2 of row 6 plus column 3 of row 7.
                    case BOTTOM_LEFT:
                        if ((yPosition == 6 && (xPosition >= 1 && xPosition <= 2)) || (yPosition == 7 && xPosition == 3))
                            return true;
                        break;
                    // Blocks the single cell at column 7, row 1.
                    case TOP_RIGHT_CORNER:
                        if (yPosition == 1 && xPosition == 7)
                            return true;
                        break;
                    // Blocks the single cell at column 5, row 3.
                    case MIDDLE:
                        if ((yPosition == 3 && xPosition == 5))
                            return true;
                        break;
                }
            }
        }

        // Reached when no wall covered the cell, including for an empty array.
        return false;
    }

    // Screen positions of the arena grid, indexed [row][column]; null marks unusable cells
    private static Vector2[][] createPositions() {
        // A fresh table with new vectors is built on every call, so a caller changing a returned
        // Vector2 does not affect later lookups.
        Vector2[][] fixedPosition = new Vector2[10][10];

        // Row 0 sits at y 443 and each following row is 50 lower, down to 43 at row 8; row 9 is 49
        // lower again, at -6.
        fixedPosition[0][0] = new Vector2(93, 443);
        fixedPosition[0][1] = new Vector2(163, 443);
        fixedPosition[0][2] = new Vector2(233, 443);
        fixedPosition[0][3] = new Vector2(303, 443);
        // Unusable cells stay null, and getFreeValidPosition passes that null on to its caller.
        fixedPosition[0][4] = null;
        fixedPosition[0][5] = null;
        fixedPosition[0][6] = new Vector2(473, 443);
        fixedPosition[0][7] = new Vector2(543, 443);
        fixedPosition[0][8] = new Vector2(613, 443);
        fixedPosition[0][9] = new Vector2(683, 443);

        // Columns in a row are mostly 70 apart, but each row starts at its own x offset and some
        // rows have wider or narrower steps.
        fixedPosition[1][0] = new Vector2(63, 393);
        fixedPosition[1][1] = new Vector2(133, 393);
        fixedPosition[1][2] = null;
        fixedPosition[1][3] = new Vector2(273, 393);
        fixedPosition[1][4] = new Vector2(343, 393);
        fixedPosition[1][5] = new Vector2(413, 393);
        fixedPosition[1][6] = new Vector2(483, 393);
        fixedPosition[1][7] = new Vector2(553, 393);
        fixedPosition[1][8] = null;
        fixedPosition[1][9] = new Vector2(693, 393);

        fixedPosition[2][0] = new Vector2(76, 343);
        fixedPosition[2][1] = new Vector2(146, 343);
        fixedPosition[2][2] = new Vector2(216, 343);
        fixedPosition[2][3] = new Vector2(286, 343);
        fixedPosition[2][4] = new Vector2(356, 343);
        fixedPosition[2][5] = new Vector2(426, 343);
        fixedPosition[2][6] = new Vector2(496, 343);
        fixedPosition[2][7] = new Vector2(566, 343);
        fixedPosition[2][8] = new Vector2(636, 343);
        fixedPosition[2][9] = new Vector2(706, 343);

        fixedPosition[3][0] = new Vector2(59, 293);
        // Column 1 is 80 past column 0 here, and column 3 is only 60 past column 2.
        fixedPosition[3][1] = new Vector2(139, 293);
        fixedPosition[3][2] = new Vector2(209, 293);
        fixedPosition[3][3] = new Vector2(269, 293);
        fixedPosition[3][4] = new Vector2(339, 293);
        fixedPosition[3][5] = new Vector2(409, 293);
        fixedPosition[3][6] = new Vector2(479, 293);
        fixedPosition[3][7] = new Vector2(549, 293);
        fixedPosition[3][8] = new Vector2(619, 293);
        fixedPosition[3][9] = new Vector2(689, 293);

        fixedPosition[4][0] = new Vector2(100, 243);
        fixedPosition[4][1] = new Vector2(170, 243);
        fixedPosition[4][2] = new Vector2(240, 243);
        fixedPosition[4][3] = new Vector2(310, 243);
        fixedPosition[4][4] = new Vector2(380, 243);
        fixedPosition[4][5] = new Vector2(450, 243);
        fixedPosition[4][6] = new Vector2(520, 243);
        fixedPosition[4][7] = new Vector2(590, 243);
        fixedPosition[4][8] = new Vector2(660, 243);
        fixedPosition[4][9] = null;

        fixedPosition[5][0] = new Vector2(100, 193);
        fixedPosition[5][1] = new Vector2(170, 193);
        fixedPosition[5][2] = new Vector2(240, 193);
        fixedPosition[5][3] = new Vector2(310, 193);
        fixedPosition[5][4] = new Vector2(380, 193);
        fixedPosition[5][5] = new Vector2(450, 193);
        fixedPosition[5][6] = new Vector2(520, 193);
        fixedPosition[5][7] = new Vector2(590, 193);
        fixedPosition[5][8] = new Vector2(660, 193);
        fixedPosition[5][9] = new Vector2(730, 193);

        fixedPosition[6][0] = new Vector2(40, 143);
        fixedPosition[6][1] = new Vector2(110, 143);
        fixedPosition[6][2] = new Vector2(180, 143);
        fixedPosition[6][3] = new Vector2(250, 143);
        fixedPosition[6][4] = new Vector2(320, 143);
        fixedPosition[6][5] = new Vector2(390, 143);
        fixedPosition[6][6] = new Vector2(460, 143);
        fixedPosition[6][7] = new Vector2(530, 143);
        fixedPosition[6][8] = null;
        fixedPosition[6][9] = new Vector2(740, 143);

        fixedPosition[7][0] = new Vector2(29, 93);
        fixedPosition[7][1] = new Vector2(99, 93);
        fixedPosition[7][2] = new Vector2(169, 93);
        fixedPosition[7][3] = new Vector2(239, 93);
        fixedPosition[7][4] = new Vector2(309, 93);
        fixedPosition[7][5] = new Vector2(379, 93);
        fixedPosition[7][6] = new Vector2(449, 93);
        fixedPosition[7][7] = new Vector2(519, 93);
        // Column 8 is 140 past column 7 in this row rather than 70.
        fixedPosition[7][8] = new Vector2(659, 93);
        fixedPosition[7][9] = new Vector2(729, 93);

        fixedPosition[8][0] = new Vector2(18, 43);
        fixedPosition[8][1] = null;
        fixedPosition[8][2] = new Vector2(158, 43);
        fixedPosition[8][3] = new Vector2(228, 43);
        fixedPosition[8][4] = new Vector2(298, 43);
        fixedPosition[8][5] = new Vector2(368, 43);
        // Column 6 is 111 past column 5 in this row.
        fixedPosition[8][6] = new Vector2(479, 43);
        fixedPosition[8][7] = new Vector2(549, 43);
        fixedPosition[8][8] = new Vector2(619, 43);
        fixedPosition[8][9] = new Vector2(759, 43);

        fixedPosition[9][0] = new Vector2(5, -6);
        fixedPosition[9][1] = new Vector2(75, -6);
        fixedPosition[9][2] = new Vector2(145, -6);
        fixedPosition[9][3] = new Vector2(215, -6);
        fixedPosition[9][4] = new Vector2(285, -6);
        fixedPosition[9][5] = new Vector2(355, -6);
        // Column 6 is 168 past column 5 in row 9.
        fixedPosition[9][6] = new Vector2(523, -6);
        fixedPosition[9][7] = new Vector2(593, -6);
        fixedPosition[9][8] = new Vector2(663, -6);
        fixedPosition[9][9] = new Vector2(733, -6);

        return fixedPosition;
    }

}
