package quaroRia.directoryClie.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecreator.app.simple_gp.R;

import java.util.Arrays;

import quaroRia.directoryClie.common.exit.AppExitListener;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ExitDialogCallback;

/**
 * The privacy settings screen (action package name + ".privacy"): one row per config text
 * "privacy_setting_link1".."3", which open the policy web page (config "privacy_policy_url"), the
 * privacy text page, and the exit confirmation.
 */
public class PrivacySettingsActivity extends Activity implements LinkAdapter.OnItemClickListener {
    static final String TAG = "PrivacySettingsActivity";
    /**
     * Told of the exit dialog's steps and of the exit; set by whoever opens the screen.
     */
    static ExitDialogCallback exitDialogListener;
    static AppExitListener appExitListener;

    final PrivacyDialogHelper dialogHelper = new PrivacyDialogHelper();

    public static void setPrivacyPageListener(ExitDialogCallback dialogListener, AppExitListener exitListener) {
        exitDialogListener = dialogListener;
        appExitListener = exitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        RecyclerView links = findViewById(R.id.rv_links);
        links.setLayoutManager(new LinearLayoutManager(this));
        LinkAdapter adapter = new LinkAdapter(this, Arrays.asList(ConfigStore.getString("privacy_setting_link1", this),
                ConfigStore.getString("privacy_setting_link2", this), ConfigStore.getString("privacy_setting_link3", this)));
        adapter.setOnItemClickListener(this);
        links.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {
            startActivity(new Intent(this, PrivacyH5Activity.class)
                    .putExtra("url", ConfigStore.getString("privacy_policy_url", this)));
        } else if (position == 1) {
            startActivity(new Intent(this, PrivacyPart1Activity.class));
        } else {
            dialogHelper.showExitDialog(this);
        }
    }
}
