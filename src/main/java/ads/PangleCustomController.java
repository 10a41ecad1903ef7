/*
 * Tells the Pangle SDK which device data and capabilities it may use. Android ID and Wi-Fi state
 * are allowed; external storage writes, phone state, audio recording and location are refused. The
 * privacy config it supplies follows the plugin's stored personal-ads preference.
 */
package ads;

import com.galvitia.dailyhealthcn.PangleAdPlugin;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class PangleCustomController extends TTCustomController {
    public final PangleAdPlugin plugin;

    public PangleCustomController(PangleAdPlugin plugin) {
        this.plugin = plugin;
    }
    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }
    @Override
    public final boolean isCanUseWriteExternal() {
        return false;
    }
    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }
    @Override
    public final boolean isCanUseWifiState() {
        return true;
    }
    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }
    @Override
    public final boolean isCanUseLocation() {
        return false;
    }
    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        // Each call builds a new PanglePrivacyConfig around the same plugin, and that config reads
        // the preference again on every query.
        return new PanglePrivacyConfig(this.plugin);
    }
    @Override
    public final boolean alist() {
        return false;
    }
    @Override
    public final String getDevOaid() {
        return "";
    }
}
