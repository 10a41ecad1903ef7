package ads;

/**
 * Immutable pair holding the two values given to the constructor.
 */
public final class AdConfigPair {
    public final H.s_2 adRequest;
    public final E.l_2 adSession;

    public AdConfigPair(H.s_2 adRequest, E.l_2 adSession) {
        this.adRequest = adRequest;
        this.adSession = adSession;
    }
}
