/*
 * Binding for the settings screen. Inflating layout/setting builds it, and every row and the
 * switch are looked up once by id in the private constructor. The fields are public and final for
 * direct access from Java, and getRoot returns the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.remove.R;

/** View binding of layout/setting.xml. */
public final class SettingBinding {
    public final View rootView;
    public final View close;
    public final View rate;
    public final View share;
    public final View switchRow;
    public final SwitchMaterial settingSwitch;
    public final View privacyOptions;
    public final View editorSetting;
    public final View termsOfService;
    public final View faq;
    public final View feedback;
    public final View premiumPlan;
    public final View premiumBanner;

    /**
     * The constructor is private, so inflate is the only way to build a binding.
     */
    private SettingBinding(View rootView) {
        this.rootView = rootView;
        close = rootView.findViewById(R.id.close);
        rate = rootView.findViewById(R.id.rate);
        share = rootView.findViewById(R.id.share);
        // The layout ids here use snake_case, while the fields use camelCase.
        switchRow = rootView.findViewById(R.id.switch_row);
        // The switch is typed as SwitchMaterial, so its checked state can be read and set.
        settingSwitch = rootView.findViewById(R.id.setting_switch);
        privacyOptions = rootView.findViewById(R.id.privacy_options);
        editorSetting = rootView.findViewById(R.id.editor_setting);
        termsOfService = rootView.findViewById(R.id.terms_of_service);
        faq = rootView.findViewById(R.id.faq);
        feedback = rootView.findViewById(R.id.feedback);
        premiumPlan = rootView.findViewById(R.id.premium_plan);
        premiumBanner = rootView.findViewById(R.id.premium_banner);
    }

    public View getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so the caller has to attach it.
        return new SettingBinding(inflater.inflate(R.layout.setting, null, false));
    }
}
