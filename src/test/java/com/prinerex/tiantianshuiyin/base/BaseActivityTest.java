/*
 * Checks the base screen template through a subclass that records each hook it runs. The base must
 * call setRootView, initTitle, initView and initData in that order. The title field must already
 * be set when initTitle runs, and the back button must finish the screen. A second test checks
 * that the saved-video dialog opens the preview with the given path and finishes the screen.
 */
package com.prinerex.tiantianshuiyin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.videoedit.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Each hook appends one step, so the list records the order in which the base class calls
     * them.
     */
    public static class Screen extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void setRootView() {
            steps.add("root");
            // Borrows the payment screen's layout, which supplies the iv_back view that the test
            // taps.
            setContentView(R.layout.activity_vip_pay);
        }

        @Override
        public void initTitle() {
            // Records whether the base had set its title field before this hook ran.
            steps.add(title != null ? "title" : "no title");
        }

        @Override
        protected void initView() {
            steps.add("view");
        }

        @Override
        public void initData() {
            steps.add("data");
        }
    }

    @Test
    public void runsItsTemplateInOrderAndTheBackButtonFinishes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(List.of("root", "title", "view", "data"), screen.steps);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSavedVideoDialogOpensThePreviewWithThePath() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The path is only passed on, so no file needs to exist.
        screen.showDialog("/sdcard/video_1.mp4");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_file).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The path must arrive unchanged under the VIDEO_PATH extra.
        assertEquals("/sdcard/video_1.mp4", intent.getStringExtra("VIDEO_PATH"));
        assertTrue(screen.isFinishing());
    }
}
