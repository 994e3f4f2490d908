/*
 * Checks two settings entries. The privacy entry opens a browser screen titled after the page and
 * loaded with its URL. Feedback runs a full ticket round trip: an empty list, adding a ticket with
 * a type, text and a picked image, seeing it listed, receiving a server reply and opening its
 * image. The list helper runs the main looper until a RecyclerView's adapter reports the wanted
 * count, since rows arrive from the server asynchronously.
 */
package com.prinerex.tiantianshuiyin.activity;

import static com.prinerex.tiantianshuiyin.activity.AccountTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.BrowserUsActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedImgShowActivity;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedbackAddActivity;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedbackDetailActivity;
import com.prinerex.tiantianshuiyin.feedback.activity.FeedbackListActivity;

import java.io.File;

import org.junit.Test;

public class BrowserAndFeedbackTest extends AppTestBase {

    @Test
    public void theAgreementPageLoadsItsUrlUnderItsName() {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.prv_userYinsi));
        BrowserUsActivity browser = open(BrowserUsActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("隐私政策", text(browser, R.id.title_text));
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("https://cdn.web.example/xc/scsyy/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
    }

    private static RecyclerView list(Activity a, int id, int items) {
        RecyclerView list = a.findViewById(id);
        // If the count is not reached in time, the helper fails through waitFor's assertion;
        // waiting on the adapter rather than on child views also works for zero.
        waitFor(() -> list.getAdapter().getItemCount() == items);
        return list;
    }

    @Test
    public void aTicketWithTypeTextAndImageIsListedAndItsReplyShows() throws Exception {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.prv_feedback));
        FeedbackListActivity tickets = open(FeedbackListActivity.class, shadowOf(settings).getNextStartedActivity());
        list(tickets, R.id.recyclerView, 0);
        // An empty list must both load zero rows and show the empty view.
        waitFor(() -> tickets.findViewById(R.id.ll_empty).isShown());

        click(tickets.findViewById(R.id.tv_add));
        FeedbackAddActivity add = open(FeedbackAddActivity.class, shadowOf(tickets).getNextStartedActivity());
        // Picks the second of the three types, which the list later labels 优化建议.
        click(list(add, R.id.rv_type, 3).getChildAt(1));
        ((EditText) add.findViewById(R.id.et_content)).setText("保存后找不到照片");
        File png = png("shot.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(add.findViewById(R.id.tv_add_image));
        // The picker's result is delivered by hand as a file URI to the 8 by 8 PNG written to the
        // cache.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        list(add, R.id.rv_image, 1);
        click(add.findViewById(R.id.title_right));
        waitFor(add::isFinishing);

        // A fresh list screen fetches again, so it includes the new ticket.
        FeedbackListActivity again = open(FeedbackListActivity.class, new Intent(settings, FeedbackListActivity.class));
        RecyclerView rows = list(again, R.id.recyclerView, 1);
        assertEquals("优化建议", text(again, R.id.tv_feed_type));
        // The reply is added before the detail opens, so the detail fetch returns both messages.
        server.accounts.reply(1, "已收到，我们会尽快处理");
        click(rows.getChildAt(0));
        FeedbackDetailActivity detail = open(FeedbackDetailActivity.class, shadowOf(again).getNextStartedActivity());
        RecyclerView messages = list(detail, R.id.recyclerView, 2);
        // Row 1 is the reply and row 0 is the user's ticket carrying the image.
        assertEquals("客服回复", ((android.widget.TextView) messages.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView images = messages.getChildAt(0).findViewById(R.id.pic_recyclerView);
        assertEquals(1, images.getAdapter().getItemCount());
        click(images.getChildAt(0));
        Intent show = shadowOf(detail).getNextStartedActivity();
        // The viewer receives the image paths in the datas extra, which hold the server's upload
        // path.
        assertTrue(show.getStringExtra("datas").contains("upload/"));
        FeedImgShowActivity viewer = open(FeedImgShowActivity.class, show);
        assertEquals("1/1", text(viewer, R.id.tv_count));
        // The cell bound again to the reply without images shows none.
        ((RecyclerView.Adapter) messages.getAdapter()).onBindViewHolder(messages.getChildViewHolder(messages.getChildAt(0)), 1);
        assertEquals(null, images.getAdapter());
    }
}
