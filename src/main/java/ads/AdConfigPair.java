package ads;

/**
 * Immutable pair holding the two values given to the constructor.
 */
public final class AdConfigPair {
    public final K5.l_2 adRequest;
    public final Runnable adSession;

    public AdConfigPair(K5.l_2 adRequest, Runnable adSession) {
        this.adRequest = adRequest;
        this.adSession = adSession;
    }
}
