/*
 * Signs a user in under one of three roles, where the role is the position of the checked button
 * in a radio group. The last saved name, password and role are pre-filled from shared preferences.
 * Login() posts the credentials to the company or driver endpoint. On success it stores the
 * returned user data and the entered values, opens MainActivity with the role and finishes;
 * otherwise it toasts the server's message. Pressing back here calls the application's exit().
 */
package com.solranex.ytntocc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：发货方 userType "1"，承运方 "2"，司机 "3"（司机走 LoginDriver）
 */
public class LoginActivity extends AppCompatActivity {
    private EditText et_UserName, et_Password;
    private RadioGroup rg_UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BaseApplication.instance.addActivity(this);
        et_UserName = (EditText) findViewById(R.id.et_UserName);
        et_Password = (EditText) findViewById(R.id.et_Password);
        rg_UserType = (RadioGroup) findViewById(R.id.rg_UserType);
        et_UserName.setText(BaseApplication.sp.getString("userName", ""));
        et_Password.setText(BaseApplication.sp.getString("password", ""));
        // The stored role is a 1-based string mapped to a child index: "3" selects child 2, the
        // third button, and with nothing stored "1" selects the first. The group's children must
        // be the role buttons in role order.
        rg_UserType.check(rg_UserType.getChildAt(Integer.parseInt(BaseApplication.sp.getString("userType", "1")) - 1).getId());
        findViewById(R.id.tv_Login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login();
            }
        });
    }

    private void Login() {
        final String userName = et_UserName.getText().toString().trim();
        final String password = et_Password.getText().toString().trim();
        // Reverses the mapping used when restoring: the checked button's position plus one, so the
        // third button gives "3".
        final String userType = String.valueOf(rg_UserType.indexOfChild(findViewById(rg_UserType.getCheckedRadioButtonId())) + 1);
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("password", password);
        // Drivers post to their own endpoint without a userType field, while the other two roles
        // send theirs.
        if (!userType.equals("3")) {
            map.put("userType", userType);
        }
        Xutils.getInstance().post(userType.equals("3") ? BaseConstants.LoginDriver : BaseConstants.Login, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                if (IsSucess == 1) {
                    if (userType.equals("3")) {
                        BaseApplication.instance.SetDriverUserInfo(data);
                    } else {
                        BaseApplication.instance.SetUserInfo(data);
                    }
                    // Saved only after a successful response, so the next launch pre-fills the
                    // last credentials that worked. commit() writes synchronously before the
                    // screen changes.
                    BaseApplication.editer.putString("userName", userName).putString("password", password)
                            .putString("userType", userType).commit();
                    // MainActivity reads this extra to choose between the driver tabs and the
                    // company tabs.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("userType", userType));
                    finish();
                } else {
                    CustomToast.showToast(message);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is not consumed, so super still handles it after exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApplication.instance.exit();
        }
        return super.onKeyDown(keyCode, event);
    }
}
