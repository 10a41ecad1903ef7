/*
 * Privacy answers for Pangle mediation, derived from one stored preference. With personal ads
 * enabled, programmatic recommendation is on and personal ads are not limited; with them disabled,
 * the reverse holds. OAID use is always allowed.
 */
package ads;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class PanglePrivacyConfig extends MediationPrivacyConfig {
    public final PangleAdPlugin plugin;

    public PanglePrivacyConfig(PangleAdPlugin plugin) {
        this.plugin = plugin;
    }
    @Override
    public final boolean isLimitPersonalAds() {
        // Read on each call, so a changed preference takes effect the next time the SDK asks.
        return !this.plugin.isPersonalAdsEnabledPrefs();
    }
    @Override
    public final boolean isProgrammaticRecommend() {
        return this.plugin.isPersonalAdsEnabledPrefs();
    }
    @Override
    public final boolean isCanUseOaid() {
        return true;
    }
}
