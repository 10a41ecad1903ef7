package ads;

/** HuaweiFeedAdView's companion; it has no members. */
public final class HuaweiFeedAdViewCompanion {
}
