package ads;

import kotlin.jvm.functions.Function1;

/**
 * Immutable pair holding the two values given to the constructor.
 */
public final class AdConfigPair {
    public final Function1 adRequest;
    public final Runnable adSession;

    public AdConfigPair(Function1 adRequest, Runnable adSession) {
        this.adRequest = adRequest;
        this.adSession = adSession;
    }
}
