/*
 * Shows a static privacy information page: a title, a body, four sections and a back button, each
 * filled from a ConfigStore string with the app's label substituted. onCreate must set context and
 * bind the views before setTexts runs. Formatting reads context, and the texts go into the bound
 * fields. The back button simply finishes the activity.
 */
package quaroRia.directoryClie.privacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.simplecreator.app.simple_gp.R;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

public class PrivacyPart1Activity extends Activity implements View.OnClickListener {
    private Context context;
    private TextView titleText;
    private TextView contentText;
    private TextView part1Text;
    private TextView part2Text;
    private TextView part3Text;
    private TextView part4Text;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_part1);
        context = this;
        bindViews();
        setTexts();
    }

    private void setTexts() {
        // Views are cleared first so a key with no value leaves its view empty instead of showing
        // the layout's own text.
        titleText.setText("");
        contentText.setText("");
        part1Text.setText("");
        part2Text.setText("");
        part3Text.setText("");
        part4Text.setText("");
        
        String strTitle = ConfigStore.getString("privacy_part1_title" ,this);
        String strContent = ConfigStore.getString("privacy_part1_content" ,this);
        String strPart1 = ConfigStore.getString("privacy_part1_part1" ,this);
        String strPart2 = ConfigStore.getString("privacy_part1_part2" ,this);
        String strPart3 = ConfigStore.getString("privacy_part1_part3" ,this);
        String strPart4 = ConfigStore.getString("privacy_part1_part4" ,this);
        String btnBack = ConfigStore.getString("privacy_setting_btn_back" ,this);

        if (strTitle != null) titleText.setText(formatWithAppName(strTitle));
        if (strContent != null) contentText.setText(formatWithAppName(strContent));
        if (strPart1 != null) part1Text.setText(formatWithAppName(strPart1));
        if (strPart2 != null) part2Text.setText(formatWithAppName(strPart2));
        if (strPart3 != null) part3Text.setText(formatWithAppName(strPart3));
        if (strPart4 != null) part4Text.setText(formatWithAppName(strPart4));
        if (btnBack != null) backButton.setText(formatWithAppName(btnBack));
    }



    /**
     * Turns literal backslash-n pairs into line breaks, then fills format specifiers with the app
     * label. For example, "Welcome to %s" plus a backslash-n plus "Please read", with label Notes,
     * gives "Welcome to Notes", a newline, then "Please read". A template with no specifiers only
     * gets the line breaks, while a bare % such as "50%" makes String.format throw.
     */
    private String formatWithAppName(String template) {
        // 将 \n 转为实际换行
        template = template.replace("\\n", "\n");
        // 获取应用名称
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // 用应用名称替换模板中的 %s
        return String.format(template, appName);
    }


    private void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_privacy_title);
        contentText = (TextView) findViewById(R.id.tv_privacy_content);
        part1Text = (TextView) findViewById(R.id.tv_privacy_part1);
        part2Text = (TextView) findViewById(R.id.tv_privacy_part2);
        part3Text = (TextView) findViewById(R.id.tv_privacy_part3);
        part4Text = (TextView) findViewById(R.id.tv_privacy_part4);
        backButton = (Button) findViewById(R.id.btn_back);
        // This activity is the listener, and onClick reacts only to the back button's id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
