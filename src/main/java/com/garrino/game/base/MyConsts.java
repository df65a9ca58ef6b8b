package com.garrino.game.base;

public class MyConsts {

    /**
     * 玩家在PF中的个人数据
     */

    public static final String PLAYFAB_PLAYER_NAME = "player_name";
    public static final String PLAYFAB_PLAYER_ID = "player_id";
    public static final String PLAYFAB_PLAYER_IS_REAL_NAME = "player_is_real_name";
    public static final String PLAYFAB_PLAYER_IS_ADULT = "player_is_adult";
    public static final String PLAYFAB_PLAYER_LEVEL = "player_level";
    public static final String PLAYFAB_GAME_TIME = "game_time";
    public static final String PLAYFAB_GAME_DEAL_TIME = "good_deal_time";
    public static final String PLAYFAB_PACKAGE_NAME = "package_name";
    public static final String PLAYFAB_MARKET = "market";


    private static final String PLAYFAB_CNCHESS_TITLEID = "YOUR_CNCHESS_TITLE_ID";
    private static final String PLAYFAB_HAPPYCHESS_TITLEID = "YOUR_HAPPYCHESS_TITLE_ID";
    private static final String PLAYFAB_POKER_TITLEID = "YOUR_POKER_TITLE_ID";
    private static final String PLAYFAB_ISLANDHERO_TITLEID = "YOUR_ISLANDHERO_TITLE_ID";

    private static final String PREFIX_HAPPYCHESS = "com.garrino.chess2";
    private static final String PREFIX_CNCHESS = "com.garrino.game.chess";
    private static final String PREFIX_POKER = "com.reawake.game.llpoker";
    private static final String PREFIX_ISLANDHERO = "com.garrino.game.islandhero";

    private static final String SUFFIX_HUAWEI = ".huawei";
    private static final String SUFFIX_OPPO = ".nearme.gamecenter";
    private static final String SUFFIX_VIVO = ".vivo";

    /**
     * Each package name is a game prefix plus a store suffix, e.g. "com.garrino.game.chess" +
     * ".huawei" gives "com.garrino.game.chess.huawei".
     */
    public static final String package_cnchess_huawei = PREFIX_CNCHESS + SUFFIX_HUAWEI;
    public static final String package_cnchess_oppo = PREFIX_CNCHESS + SUFFIX_OPPO;
    public static final String package_cnchess_vivo = PREFIX_CNCHESS + SUFFIX_VIVO;
    public static final String package_happychess_huawei = PREFIX_HAPPYCHESS + SUFFIX_HUAWEI;
    public static final String package_happychess_oppo = PREFIX_HAPPYCHESS + SUFFIX_OPPO;
    public static final String package_happychess_vivo = PREFIX_HAPPYCHESS + SUFFIX_VIVO;
    /**
     * This poker package is the bare prefix, with no store suffix.
     */
    public static final String package_poker_oppo = PREFIX_POKER;
    public static final String package_poker_huawei = PREFIX_POKER + SUFFIX_HUAWEI;
    public static final String package_poker_vivo = PREFIX_POKER + SUFFIX_VIVO;
    public static final String package_islandhero_huawei = PREFIX_ISLANDHERO + SUFFIX_HUAWEI;
    public static final String package_islandhero_oppo = PREFIX_ISLANDHERO + SUFFIX_OPPO;
    public static final String package_islandhero_vivo = PREFIX_ISLANDHERO + SUFFIX_VIVO;

    /**
     * Matches by substring rather than by prefix, so any name containing a game prefix gets that
     * title. A null name throws NullPointerException, and a name matching no prefix yields an
     * empty string.
     */
    public static String getPlayFabTitleId(String package_name) {
        // When a name contains more than one prefix, the first check in this order wins.
        if (package_name.contains(PREFIX_CNCHESS))
            return PLAYFAB_CNCHESS_TITLEID;
        else if (package_name.contains(PREFIX_POKER))
            return PLAYFAB_POKER_TITLEID;
        else if (package_name.contains(PREFIX_HAPPYCHESS))
            return PLAYFAB_HAPPYCHESS_TITLEID;
        else if (package_name.contains(PREFIX_ISLANDHERO))
            return PLAYFAB_ISLANDHERO_TITLEID;
        else
            return "";
    }
}
