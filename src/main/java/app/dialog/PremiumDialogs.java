package app.dialog;

import sn.PremiumIntents;

/** The premium popup's launcher under the anime result screen's name. */
public final class PremiumDialogs {
    /**
     * The same instance as PremiumPopups.intents, read when this class loads.
     */
    public static final PremiumIntents launcher = PremiumPopups.intents;

    private PremiumDialogs() {
    }
}
