/*
 * Address-picking screen reached through its route; onCreate makes the status bar translucent with
 * light-mode icons before setting the layout. Its public fields hold defaults for the selected
 * address and code, a loading flag, paging and a search keyword, with both strings and the keyword
 * starting empty.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.user.R;

@Route(path = "/user/select_address")
public class ChooseAddressActivity extends AppCompatActivity {

    public final int requestCode = 2000;

    public String selectedAddress = "";
    public String selectedCode = "";
    public boolean isLoading = false;
    /**
     * Paging starts at 1, not 0, with 20 items per page.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    public final int maxCount = 5;
    public String searchKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏为透明
        QMUIStatusBarHelper.translucent(this);
        // 状态栏浅色模式
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        setContentView(R.layout.activity_choose_address);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
