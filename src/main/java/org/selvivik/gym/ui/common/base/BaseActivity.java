/*
 * Applies a theme chosen from the user type stored in AppPreferences before the parent onCreate
 * runs, so every activity extending this class is styled for that type.
 */
package org.selvivik.gym.ui.common.base;

import android.os.Bundle;

import com.sylevel.library.ui.IBaseActivity;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.AppPreferences;

/**
 * Activity基类
 */

public abstract class BaseActivity extends IBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Type 6 is split further by the chain flag. Any other value, such as 5, falls back to the
        // same theme as type 4.
        switch (AppPreferences.getUserType(this)) {
            case 1:
                setTheme(R.style.MyAppThemeCustomer);
                break;
            case 2:
                setTheme(R.style.MyAppThemeAdviser);
                break;
            case 3:
                setTheme(R.style.MyAppThemeCoach);
                break;
            case 4:
                setTheme(R.style.MyAppTheme);
                break;
            case 6:
                if(AppPreferences.isChain(this)){
                    setTheme(R.style.MyAppThemeChain);
                }else{
                    setTheme(R.style.MyAppThemeOperate);
                }
                break;
            default:
                setTheme(R.style.MyAppTheme);
                break;
        }
        // setTheme has to come first because a theme only affects views inflated after it is
        // applied.
        super.onCreate(savedInstanceState);
    }
}
