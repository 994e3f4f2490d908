/*
 * Checks the membership purchase screen against the stub server. It lists three goods and makes no
 * order while no payment app is installed. Once a payment app can handle the payment scheme, it
 * places one order for the tapped row, leaving the user unpaid and the screen open.
 */
package com.prinerex.tiantianshuiyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VipPayActivityTest extends AppTestBase {

    @Test
    public void listsTheServersGoodsAndABuyLeavesTheUserUnpaid() {
        firstStart();
        VipPayActivity vip = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.rv_vip);
        // Three rows come from the server, and the second carries the yearly plan title, which is
        // the row tapped further down.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("年度会员", ((TextView) list.getChildAt(1).findViewById(R.id.tv_vip_title)).getText().toString());

        // Neither Alipay nor WeChat is installed: no order is made.
        vip.findViewById(R.id.tv_wx_pay).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        vip.findViewById(R.id.tv_zfb_pay).performClick();
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        // Both refusals stop before any request is made, so the stub server still has no orders.
        assertEquals(0, server.orders.size());

        // With Alipay present the order is made for the chosen goods and stays unpaid.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        // Registering a resolver for a VIEW intent on the payment scheme makes the package manager
        // report the app as present, which is what lets the order go ahead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        // The second row is chosen before paying, so the order is expected to carry pid "2".
        list.getChildAt(1).performClick();
        vip.findViewById(R.id.tv_zfb_pay).performClick();
        // The order is not recorded at once, so the test waits until the stub server holds exactly
        // one.
        waitFor(() -> server.orders.size() == 1);
        assertEquals("2", server.orders.get(0).get("pid"));
        assertEquals("2", server.orders.get(0).get("pway"));
        // Making an order is not paying: the static paid flag stays false and the screen stays
        // open.
        assertFalse(BaseActivity.isPay);
        assertFalse(vip.isFinishing());
    }
}
