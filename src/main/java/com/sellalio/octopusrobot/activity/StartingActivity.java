/*
 * Splash screen. It marks the app as launched through this entry and shows the app version. It
 * then fades the whole layout in from 30% to full opacity over two seconds, opens
 * ActivityProductList and finishes itself. The back key is ignored while it shows.
 * requestLocationPermission holds a variant that first asks for Bluetooth permissions through
 * PermissionX and runs the same fade only when both are granted.
 */
package com.sellalio.octopusrobot.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.Lg;

import java.util.List;

public class StartingActivity extends AppCompatActivity {
    private String TAG = "StartingActivity:";
    /**
     * Root of the inflated layout, kept so that the fade animates the whole screen.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_starting, null);
        setContentView(view);
        DisplayUtils.setStatusBarColor(this,R.color.colorStart);
        // Other activities call ManageUtil.protectApp only while TAIGO_FLAG is -1; setting it to 1
        // here makes them skip that call.
        AppMain.TAIGO_FLAG = 1;
        TextView versionNumber = findViewById(R.id.tv_version);
        versionNumber.setText(getVersion());

        showStartingView();

    }

    private void showStartingView() {
        // fillAfter keeps full opacity after the 2000 ms run, so the view does not snap back to
        // 0.3 before the next screen appears.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
        // Setting the listener right after starting still works, because animation callbacks are
        // delivered on later frames.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Lg.e("执行this");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //直接进入主页面
                Lg.e("执行this");
                Intent intent = new Intent();
                intent.setClass(StartingActivity.this, ActivityProductList.class);

                // Both page extras are passed as 0 on this path, as in the permission path below.
                intent.putExtra("FROM_PAGE", 0);
                intent.putExtra("TO_PAGE", 0);
                StartingActivity.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in the
                // product list does not return here.
                StartingActivity.this.finish();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Lg.e("执行this");
            }
        });
    }

    private void requestLocationPermission() {
        // Asks for BLUETOOTH and BLUETOOTH_ADMIN together. PermissionX shows the permisionTips
        // dialog when a denied request can be asked again. It shows the hanld_open dialog, which
        // points to settings, when further prompts are blocked.
        PermissionX.init(this)
                .permissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        String deniedReason = getString(R.string.permisionTips);
                        scope.showRequestReasonDialog(deniedList, deniedReason, getString(R.string.igot));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        String deniedReason = getString(R.string.hanld_open);
                        scope.showForwardToSettingsDialog(deniedList, deniedReason, getString(R.string.igot));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The fade and the move to ActivityProductList happen only when every
                        // requested permission is granted. A partial grant shows a toast listing
                        // the denied permissions and leaves this screen open.
                        if (allGranted) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                            alphaAnimation.setDuration(2000);
                            alphaAnimation.setFillAfter(true);
                            view.startAnimation(alphaAnimation);
                            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    Lg.e("执行this");
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    //直接进入主页面
                                    Lg.e("执行this");
                                    Intent intent = new Intent();
                                    intent.setClass(StartingActivity.this, ActivityProductList.class);

                                    intent.putExtra("FROM_PAGE", 0);
                                    intent.putExtra("TO_PAGE", 0);
                                    StartingActivity.this.startActivity(intent);
                                    StartingActivity.this.finish();

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                    Lg.e("执行this");
                                }
                            });
                        } else {
                            Toast.makeText(StartingActivity.this, "PermissionRefused：" + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // Prefixes the package's versionName with "v". Any failure is printed and yields an
            // empty string, which leaves the version label blank.
            return "v" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 功能：返回键（启动页屏蔽返回键）
     *
     * @param keyCode 键值
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false before super means the default back handling that would close this
        // activity never starts; every other key still goes through super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
