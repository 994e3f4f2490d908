/*
 * Drives the batch watermark editor over solid green photos, written as PNG files and handed in
 * through the batch_photos extra. It checks where edits land and what gets saved. Setup stores one
 * red watermark sticker in the database, so the kept-sticker list shows one row. openEditor builds
 * the editor and takes the adapter's photo list, which edits and page then read. Pixel checks draw
 * the page or decode saved files and compare colour boxes given as fractions of the photo, so
 * screen and file can be compared whatever their pixel sizes. save and saved wait for the dialog
 * that offers the viewer, then list the files named BATCH_MARK.
 */
package com.prinerex.tiantianshuiyin.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.constant.Key;
import com.prinerex.tiantianshuiyin.easyphotos.models.album.entity.Photo;
import com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view.EditFragment;
import com.prinerex.tiantianshuiyin.easyphotos.models.sticker.view.TextSticker;
import com.prinerex.tiantianshuiyin.playbill.ScanViewActivity;
import com.prinerex.tiantianshuiyin.playbill.marker.models.Sticker;
import com.prinerex.tiantianshuiyin.playbill.marker.widget.PicEditView;
import com.prinerex.tiantianshuiyin.util.BitmapUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WaterMarkActivityTest extends AppTestBase {
    /**
     * Replaced by every openEditor call; tests that reopen with other sizes drop the editor built
     * in setup.
     */
    private WaterMarkActivity editor;
    /**
     * Read by edits(); the tests rely on the editor's changes showing up through this list.
     */
    private List<Photo> photos;

    /** A kept red watermark and three green photos of 300x200 in the editor. */
    @Before
    public void openEditor() throws Exception {
        // Solid 40x40 red, so saved pictures can be checked pixel by pixel against Color.RED.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Sticker sticker = new Sticker();
        sticker.setStickerType(Sticker.STICKER_WATER_MARKER);
        sticker.setImageUrl("red");
        sticker.setPicData(BitmapUtils.bmpToByte(red));
        // The sticker is saved before the editor opens, so the editor can load it as its one kept
        // watermark.
        sticker.save();
        openEditor(3, 200);
    }

    /**
     * Builds a new editor over count solid green photos, each 300 wide and of the given height.
     */
    private void openEditor(int count, int height) throws Exception {
        ArrayList<Photo> extra = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap green = Bitmap.createBitmap(300, height, Bitmap.Config.ARGB_8888);
            green.eraseColor(Color.GREEN);
            // The png helper writes the bitmap to a file, and that file's path and length go into
            // the Photo.
            File file = png("p" + i + ".png", green);
            extra.add(new Photo("", file.getPath(), 0, 300, height, file.length(), "image/png", 0));
        }
        // The editor takes its pages from the batch_photos parcelable list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterMarkActivity.class).putParcelableArrayListExtra("batch_photos", extra);
        editor = Robolectric.buildActivity(WaterMarkActivity.class, intent).setup().get();
        RecyclerView pages = editor.findViewById(R.id.rv_photos);
        photos = ((com.prinerex.tiantianshuiyin.adapter.PhotoAdapter) pages.getAdapter()).getData();
    }

    /**
     * Batch mode should add one edit to every photo; single mode should add one only to the
     * current photo.
     */
    private int edits(int photo) {
        return photos.get(photo).getPicEdits().size();
    }

    /**
     * This is the first attached page, which is the one shown, since no test scrolls the list.
     */
    private PicEditView page() {
        return ((RecyclerView) editor.findViewById(R.id.rv_photos)).getChildAt(0).findViewById(R.id.picEditorView);
    }

    /**
     * Waits for the one kept-sticker row, then taps it to place the watermark.
     */
    private void addKeptWatermark() {
        RecyclerView kept = editor.findViewById(R.id.rv_sticker);
        waitFor(() -> kept.getChildCount() == 1);
        click(kept.getChildAt(0));
    }

    @Test
    public void batchEditsLandOnEveryPhotoAndSingleOnesOnTheCurrentOnly() {
        assertEquals("1/3", text(editor, R.id.tv_photos_count));
        addKeptWatermark();
        // Batch is the starting mode: one tap puts the watermark on all three photos.
        waitFor(() -> edits(0) == 1 && edits(1) == 1 && edits(2) == 1);
        click(editor.findViewById(R.id.tv_single));
        click(editor.findViewById(R.id.tv_heng));
        // In single mode the horizontal text goes only to photo 0, so photo 1 keeps its one edit.
        waitFor(() -> edits(0) == 2);
        assertEquals(1, edits(1));
        // The page shows its photo, its doodle layer and both added views, none twice.
        waitFor(() -> page().getChildCount() == 4);
        click(editor.findViewById(R.id.tv_batch));
        addKeptWatermark();
        // Back in batch mode, photo 0 has 3 edits and photo 2 has 2, and the page gains exactly
        // one view, making 5 children.
        waitFor(() -> edits(0) == 3 && edits(2) == 2 && page().getChildCount() == 5);
        addKeptWatermark();
        addKeptWatermark();
        // Two more taps give 5 edits and 7 children, so each edit adds one view and none is shown
        // twice.
        waitFor(() -> edits(0) == 5 && page().getChildCount() == 7);
    }

    /** A dot of the brush at that part of the photo as the page shows it. */
    private void stroke(float x, float y) {
        // Fractions become view coordinates as left plus width times x. For example, 0.25 of a
        // photo shown 300 wide from left 10 gives 85.
        RectF photo = shownPhoto();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The MOVE lies one pixel right of DOWN and UP, so the gesture carries some movement.
            page().getBrushView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    photo.left + photo.width() * x + (action == MotionEvent.ACTION_MOVE ? 1 : 0), photo.top + photo.height() * y, 0));
        }
    }

    /** Where the photo lies in its view, which the doodle layer covers. */
    private RectF shownPhoto() {
        ImageView shown = page().getPicImgView();
        RectF photo = new RectF(shown.getDrawable().getBounds());
        // The drawable's bounds, mapped through the image matrix, give the photo's rectangle
        // inside the ImageView, leaving out any empty margin from fitting.
        shown.getImageMatrix().mapRect(photo);
        return photo;
    }

    /** The box of the colour on the photo as the page shows it, in parts of the photo. */
    private RectF shown(IntPredicate colour) {
        // Runs pending main-looper work so the page is laid out with every edit before it is
        // drawn.
        shadowOf(getMainLooper()).idle();
        RectF photo = shownPhoto();
        // shownPhoto is relative to the ImageView; offsetting by the view's position puts it in
        // page coordinates.
        photo.offset(page().getPicImgView().getLeft(), page().getPicImgView().getTop());
        // Trims a pixel on each side so rounding does not pull the page background into the crop.
        photo.inset(1, 1);
        Bitmap screen = Bitmap.createBitmap(page().getWidth(), page().getHeight(), Bitmap.Config.ARGB_8888);
        page().draw(new Canvas(screen));
        // The crop holds only the photo, so box returns fractions of the photo that can be
        // compared directly with a decoded saved file.
        return box(Bitmap.createBitmap(screen, Math.round(photo.left), Math.round(photo.top), Math.round(photo.width()), Math.round(photo.height())), colour);
    }

    @Test
    public void aBrushStrokeStaysWhereItWasDrawnOnThePhotoAndAnUndoneOneIsGone() throws Exception {
        // Reopens with three 300x225 photos in place of the setup ones.
        openEditor(3, 225);
        RecyclerView tools = editor.findViewById(R.id.bottom_recycler);
        // The tool at index 3 turns on paint mode for the current photo, as the wait below checks.
        click(tools.getChildAt(3));
        waitFor(() -> photos.get(0).isPaintDrawMode() && page().getBrushView().isShown() && page().getPicImgView().getDrawable() != null);
        stroke(0.25f, 0.30f);
        stroke(0.75f, 0.70f);
        // The brush data after two strokes is kept by reference, so the test can see when undo
        // replaces it.
        byte[] twoStrokes = photos.get(0).getBrushPicData();
        assertTrue(twoStrokes != null);
        // Paint mode belongs to the current photo only.
        assertFalse(photos.get(1).isPaintDrawMode());
        click(editor.findViewById(R.id.tv_undo));
        // This compares identity, not content: undo must install a new array.
        waitFor(() -> photos.get(0).getBrushPicData() != twoStrokes);
        click(tools.getChildAt(3));
        // Any pixel with green below 128 is not the photo's pure green, so it is brush ink.
        RectF onScreen = shown(colour -> Color.green(colour) < 128);
        File[] saved = save();
        Arrays.sort(saved); // in the order of the photos, as their names hold the time
        RectF inFile = box(BitmapFactory.decodeFile(saved[0].getPath()), colour -> Color.green(colour) < 128);
        // Only the first dot should remain, so its box centre must sit near (0.25, 0.30) both on
        // screen and in the file; a surviving undone dot at (0.75, 0.70) would pull the centre
        // away.
        for (RectF dot : new RectF[]{onScreen, inFile}) {
            assertEquals(0.25f, dot.centerX(), 0.02f);
            assertEquals(0.30f, dot.centerY(), 0.02f);
        }
    }

    @Test
    public void theTextEditorRefusesAnEmptyTextAndPutsTheTextOnEveryPhoto() {
        click(editor.findViewById(R.id.tv_heng));
        // The text goes on in batch mode, so photo 2 gets it too. The page then holds the photo,
        // the doodle layer and the text view.
        waitFor(() -> edits(2) == 1 && page().getChildCount() == 3);
        // The text's edit icon opens the EditFragment dialog, which is found here by its tag.
        click(page().getChildAt(2).findViewById(R.id.iv_picEdit));
        Dialog dialog = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(EditFragment.TAG)).getDialog();
        // Clearing the text and confirming must be refused with a toast.
        click(dialog.findViewById(R.id.iv_clear));
        click(dialog.findViewById(R.id.tv_done));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et)).setText("工地");
        click(dialog.findViewById(R.id.tv_done));
        // A non-empty text closes the dialog and becomes the first edit of every photo, not only
        // the shown one.
        assertFalse(dialog.isShowing());
        for (Photo photo : photos) assertEquals("工地", photo.getPicEdits().get(0).getText());
        // A vertical text is as wide as a whole character, one a line.
        click(editor.findViewById(R.id.tv_shu));
        // The vertical text becomes the page's fourth child.
        waitFor(() -> page().getChildCount() == 4);
        TextView vertical = page().getChildAt(3).findViewById(R.id.tv_picEditText);
        // The inner width, with paddings removed, must fit at least one whole character, so no
        // glyph is split across lines.
        assertTrue(vertical.getWidth() - vertical.getTotalPaddingLeft() - vertical.getTotalPaddingRight() >= vertical.getPaint().measureText("编"));
        assertEquals(4, vertical.getLineCount());
        // A text bound to the editor keeps its own colour.
        TextSticker red = new TextSticker("红", Color.RED);
        // Shows the fragment bound to a red sticker; once the looper runs, the sticker must still
        // be red, so opening the editor does not recolour it.
        EditFragment.show(editor.getSupportFragmentManager(), red);
        shadowOf(getMainLooper()).idle();
        assertEquals(Color.RED, red.getTextColor());
    }

    @Test
    public void aMovedWatermarkIsSavedWhereItStandsOnATallPhoto() throws Exception {
        // A single 300x450 photo, taller than it is wide.
        openEditor(1, 450);
        addKeptWatermark();
        waitFor(() -> page().getChildCount() == 3 && page().getPicImgView().getDrawable() != null);
        View sticker = page().getChildAt(2);
        // Drags the sticker from (100,100) to (70,50), which is 30 left and 50 up in the sticker's
        // own coordinates.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, down ? 100 : 70, down ? 100 : 50, 0));
        }
        // The red box on screen and in the saved file must agree in centre and width, as fractions
        // of the photo, within 0.02.
        RectF onScreen = shown(colour -> colour == Color.RED);
        RectF inFile = box(BitmapFactory.decodeFile(save()[0].getPath()), colour -> colour == Color.RED);
        assertEquals(onScreen.centerX(), inFile.centerX(), 0.02f);
        assertEquals(onScreen.centerY(), inFile.centerY(), 0.02f);
        assertEquals(onScreen.width(), inFile.width(), 0.02f);
    }

    @Test
    public void moreThanFivePhotosOfAUserWithoutVipOfferTheFirstFiveOrTheVipScreen() throws Exception {
        firstStart();
        // Six photos are one more than the five named in the offer.
        openEditor(6, 200);
        click(editor.findViewById(R.id.tv_done));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("非会员只能保存前5张，开通会员最高可以批量保存100张喔！", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        // Continuing on the offer opens the membership purchase screen instead of saving.
        click(offer.findViewById(R.id.tv_continue));
        assertEquals(VipPayActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        click(editor.findViewById(R.id.tv_done));
        // Pressing done again and choosing finish saves only the first five photos.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertEquals(5, saved().length);
    }

    /** Saves every photo with 完成 and returns the saved files, once the viewer is offered. */
    private File[] save() {
        click(editor.findViewById(R.id.tv_done));
        return saved();
    }

    private static File[] saved() {
        // Saving counts as done once the latest dialog holds a tv_file view, which is the viewer
        // offer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        // Only files whose names start with BATCH_MARK count as saved.
        return new File(Key.SAVE_PATH).listFiles((dir, name) -> name.startsWith("BATCH_MARK"));
    }

    @Test
    public void doneSavesEveryPhotoWithItsWatermarkAndOffersTheViewer() {
        addKeptWatermark();
        waitFor(() -> edits(2) == 1);
        File[] saved = save();
        assertEquals(3, saved.length);
        for (File file : saved) {
            Bitmap picture = BitmapFactory.decodeFile(file.getPath());
            // A red centre pixel and a green corner show that the watermark is drawn over the
            // photo and the photo's edges are kept.
            assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
            assertEquals(Color.GREEN, picture.getPixel(2, 2));
        }
        // The viewer receives all three photos in the same batch_photos extra the editor took.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_file));
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(ScanViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.<Photo>getParcelableArrayListExtra("batch_photos").size());
    }

    @Test
    public void aLongPressDeletesAKeptWatermark() {
        RecyclerView kept = editor.findViewById(R.id.rv_sticker);
        waitFor(() -> kept.getChildCount() == 1);
        // A finger held on it opens the dialog only: no click follows that places it on the photo.
        View item = kept.getChildAt(0);
        // Holding for a second before UP turns the touch into a long press, and the UP's event
        // time of 1000 ms matches that hold.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.findViewById(R.id.layout_lib_sticker).isShown());
        // Continuing in the delete dialog removes the sticker row from the database, and then the
        // kept list empties.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        assertEquals(0, DataSupport.findAll(Sticker.class).size());
        waitFor(() -> kept.getChildCount() == 0);
    }
}
