package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

/**
 * Mode values passed to removeIfStored by the group click listener.
 */
final class AddMode
{
    public static final int MODE_ADD = 1;
    public static final int MODE_REMOVE = 2;
    private static final int modes[] = {
        MODE_ADD, MODE_REMOVE
    };

    protected AddMode()
    {
    }

}
