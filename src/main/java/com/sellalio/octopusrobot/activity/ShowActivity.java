/*
 * Lists the items held in EditActivity.items in portrait, between one row of item type 10 and one
 * row of item type 11. onCreate binds the views, creates CodeTextAdapter over controlBeanList and
 * then fills that same list. The adapter therefore picks up the rows through notifyDataSetChanged.
 * Tapping the back area finishes the screen.
 */
package com.sellalio.octopusrobot.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.adapter.CodeTextAdapter;
import com.sellalio.octopusrobot.entity.ControlBean;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.ManageUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends AppCompatActivity {
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_release1)
    TextView tvRelease1;
    @BindView(R.id.iv_setting1)
    ImageView ivSetting1;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.lv_textCode)
    ListView lvTextCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    private CodeTextAdapter codeTextAdapter;
    /**
     * Shared with the adapter by reference. updateTextCode changes it in place rather than
     * replacing it, so the adapter keeps reading the current rows.
     */
    private List<ControlBean> controlBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(ShowActivity.this);
        }
        initViews();
        // The adapter must exist before updateTextCode runs; otherwise that method's null check
        // skips the notify call.
        setListAdapter();
        updateTextCode();
    }

    private void setListAdapter() {
        codeTextAdapter = new CodeTextAdapter(ShowActivity.this, controlBeanList);
        lvTextCode.setAdapter(codeTextAdapter);
    }

    /**
     * 功能：初始化东西
     */
    private void initViews() {
        tvTitleText.setVisibility(View.INVISIBLE);
        tvRelease.setVisibility(View.INVISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowActivity.this.finish();
            }
        });
    }

    /**
     * 功能：将Code值重新加载
     */
    private void updateTextCode() {
        // Clearing first lets repeated calls rebuild the list rather than append to it. With three
        // items in EditActivity.items the list ends with five rows: the type 10 row, the three
        // items in order, then the type 11 row.
        controlBeanList.clear();
        ControlBean controlBean = new ControlBean();
        controlBean.setItemType(10);
        controlBeanList.add(controlBean);
        for (int i = 0; i < EditActivity.items.size(); i++) {
            // Every element is cast to ControlBean, so any other type in EditActivity.items throws
            // ClassCastException here.
            controlBean = (ControlBean) EditActivity.items.get(i);
            controlBeanList.add(controlBean);
        }
        controlBean = new ControlBean();
        controlBean.setItemType(11);
        controlBeanList.add(controlBean);
        if (codeTextAdapter == null) return;
        codeTextAdapter.notifyDataSetChanged();
    }
}
