/*
 * Shows two switches, for spoken announcements and for receipt printing. Each starts from the
 * value the inherited application object returns, and each change is written straight back to it.
 */
package ddjy.com.gasstation_app;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

/***
 * 设置: 语音播报 and 小票打印 on or off
 */
public class SettingActivity extends BaseActivity {

    Switch sw_speak, sw_print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTittle("设置", this);

        sw_speak = (Switch) findViewById(R.id.sw_speak);
        sw_print = (Switch) findViewById(R.id.sw_print);
        // The stored values are set before the listeners are attached, so loading them does not
        // call the setters back.
        sw_speak.setChecked(application.getSpeak());
        sw_print.setChecked(application.getPrint());

        sw_speak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                application.setSpeak(isChecked);
            }
        });
        sw_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                application.setPrint(isChecked);
            }
        });
    }
}
