/* Stand-in for Huawei Game Service's player. */
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;
    private final String playerId;
    private final long signTs;

    public Player(String displayName, String playerId, long signTs) {
        this.displayName = displayName;
        this.playerId = playerId;
        this.signTs = signTs;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    /** A new player's level; this stand-in keeps no game progress. */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return String.valueOf(signTs);
    }

    public String getPlayerSign() {
        return Integer.toHexString((playerId + signTs).hashCode());
    }
}
