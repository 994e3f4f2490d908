/*
 * Drives the team screens end to end against the base class's stub server, logging in as one of
 * two user ids and checking both what the screens show and what the server's team records hold.
 * logIn registers a user on the server and stores its login locally. mine fetches the logged-in
 * user's team list and stores the named team as the current one, which screens started afterwards
 * read. teamOfAAndB chains these so that A creates the team, B joins it and A's view is current.
 * row, text, pullUp and confirm reach into started screens, their lists and the latest dialog.
 * After each logIn, mine must be called again so the stored team belongs to the user now logged
 * in.
 */
package com.prinerex.tiantianshuiyin.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.prinerex.tiantianshuiyin.AppTestBase;
import com.prinerex.tiantianshuiyin.MainActivity;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.camera.CameraNewActivity;
import com.prinerex.tiantianshuiyin.http.HttpDefine;
import com.prinerex.tiantianshuiyin.team.adapter.MyTeamListAdapter;
import com.prinerex.tiantianshuiyin.team.adapter.TeamPhotoAllAdapter;
import com.prinerex.tiantianshuiyin.team.bean.GiftListResultBean;
import com.prinerex.tiantianshuiyin.team.bean.MyTeamBean;
import com.prinerex.tiantianshuiyin.util.SpDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Teams;

public class TeamTest extends AppTestBase {
    /**
     * User ids for the two accounts; logIn derives every other key from them, so 2001 becomes
     * "tel2001", "key2001" and the nickname "用户2001".
     */
    public static final int A = 2001;
    public static final int B = 2002;

    /** Keeps the answer of a backend call. */
    public abstract static class Answer<T> extends BaseCallback<T> {
        /**
         * Set only by onSuccess, so it stays null after a failure or error and a non-null check
         * sees no answer.
         */
        T value;

        public void onRequestBefore() {
        }

        public void onFailure(Request request, Exception e) {
        }

        public void onSuccess(Response response, T t) {
            value = t;
        }

        public void onError(Response response, int code, Exception e) {
        }
    }

    /** The answer of a backend call that answers success and a message. */
    public static ResultBean call(Consumer<BaseCallback> request) {
        // Answer is abstract, so an empty anonymous subclass is needed to get an instance.
        Answer<ResultBean> answer = new Answer<ResultBean>() {
        };
        // The lambda hands answer to an HttpDefine call; the reply comes back through onSuccess,
        // which is why value is polled next.
        request.accept(answer);
        waitFor(() -> answer.value != null);
        return answer.value;
    }

    /** Logs the app in as the user, whom the server then knows. */
    public static void logIn(int id) {
        // The server-side account map; the stub keeps it under "tel" plus the id, and the same id
        // and key are then stored locally so later backend calls go out as this user.
        Map<String, String> user = new HashMap<>();
        user.put("user_id", String.valueOf(id));
        user.put("ukey", "key" + id);
        user.put("nickname", "用户" + id);
        user.put("headimg", "");
        server.accounts.users.put("tel" + id, user);
        Utils.setLoginInfo(String.valueOf(id), "key" + id, "");
        // Keeps the locally stored user name equal to the nickname the server was given.
        SpUtils.getInstance().putString("user_name", "用户" + id);
    }

    /** The user's team of that name as the server lists it, stored as the current team; or null. */
    public static MyTeamBean.DataBean mine(String name) {
        // The team list is fetched for whichever user is logged in when this runs.
        Answer<GiftListResultBean<MyTeamBean.DataBean>> list = new Answer<GiftListResultBean<MyTeamBean.DataBean>>() {
        };
        HttpDefine.getTeamList(list);
        waitFor(() -> list.value != null);
        // The first team whose name matches wins; with duplicate names only the earliest listed is
        // stored.
        for (MyTeamBean.DataBean team : list.value.getData()) {
            if (team.getName().equals(name)) {
                // This stored team is what the team screens open on, so the lookup has a side
                // effect callers rely on.
                SpDefine.setNowTeam(team);
                return team;
            }
        }
        // When no team matches, the stored current team is left as it was.
        return null;
    }

    /** User A creates the team on the create screen and user B joins it; A is logged in after. */
    static Teams.Team teamOfAAndB(String name) {
        logIn(A);
        // The team is created through the screen rather than the API, so the create screen itself
        // is exercised.
        CreateTeamActivity create = start(CreateTeamActivity.class);
        ((EditText) create.findViewById(R.id.et_teamName)).setText(name);
        click(create.findViewById(R.id.btn_create));
        // The list is read only after the create screen has finished, so the new team can be
        // looked up.
        waitFor(create::isFinishing);
        // B's join request needs the server-side id.
        int id = mine(name).getId();
        logIn(B);
        assertTrue(call(cb -> HttpDefine.joinTeam(id, cb)).isIssucc());
        logIn(A);
        // Storing the team again as A leaves A's view current, which is the state every caller of
        // this helper starts from.
        mine(name);
        // The stub's own record is returned, so tests can assert on server changes made later
        // through the screens.
        return server.teams.teams.get(id);
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and its first loads have begun.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The row of a list, once the list holds count rows. */
    public static View row(Activity activity, int list, int count, int position) {
        RecyclerView view = activity.findViewById(list);
        // Both checks are needed: the count shows the data arrived, and the holder lookup stays
        // null until a layout pass has bound that position; row(members, list, 2, 1) waits for two
        // rows and returns the second.
        waitFor(() -> view.getAdapter().getItemCount() == count && view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the screen's list up from its end, once an earlier pull has settled: it loads more. */
    static void pullUp(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolling far past the end leaves the list resting at its bottom.
        list.scrollBy(0, 100000);
        // No downward scroll left means the bottom is reached; translationY back at 0 means a
        // previous pull's bounce is over, so the new gesture starts from rest.
        waitFor(() -> !list.canScrollVertically(1) && list.getTranslationY() == 0);
        // The finger goes down at y 400 and moves up 250 px to 150 before lifting, with x fixed at
        // 100 and event times 0, 10, 20 and 30 ms.
        int[] ys = {400, 380, 150, 150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Events go to the pull-to-refresh layout that wraps the list, not to the list itself.
        for (int i = 0; i < 4; i++) activity.findViewById(R.id.pullToRefresh).dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
    }

    static void confirm() {
        // Presses OK on whatever dialog opened last, so it must come right after the action that
        // shows the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok));
    }

    @Test
    public void aCreatedTeamIsListedWithTheUserAsItsCreator() {
        Teams.Team team = teamOfAAndB("创建的团队");
        MyTeamBean.DataBean mine = mine("创建的团队");
        assertEquals(team.id, mine.getId());
        // is_create is 1 for the creator; the join test expects 2 for a member.
        assertEquals(1, mine.getIs_create());
        TeamInfoActivity info = start(TeamInfoActivity.class);
        assertEquals("创建的团队", text(info, R.id.tv_teamName));
        // The name is read at once from the stored team, but the member count loads later, hence
        // the wait.
        waitFor(() -> "共2人".equals(text(info, R.id.tv_peopleNum)));
    }

    @Test
    public void aSecondUserFindsTheTeamByItsIdJoinsAndIsListedAsAMember() {
        logIn(A);
        // The team is created through the API, as only the join screen is under test here.
        assertTrue(call(cb -> HttpDefine.createTeam("搜索的团队", cb)).isIssucc());
        int id = mine("搜索的团队").getId();
        logIn(B);
        JoinTeamActivity join = start(JoinTeamActivity.class);
        join.etTeamId.setText(String.valueOf(id));
        click(join.btnSearch);
        waitFor(() -> join.llTeamInfo.getVisibility() == View.VISIBLE);
        assertEquals("搜索的团队", join.tvTeamName.getText().toString());
        click(join.findViewById(R.id.btn_join));
        waitFor(join::isFinishing);
        // The join screen reports success to its caller with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        assertEquals(2, mine("搜索的团队").getIs_create());
        TeamNumberListActivity members = start(TeamNumberListActivity.class);
        // The member list holds two rows, with B at position 1.
        assertEquals("用户" + B, text(row(members, R.id.recyclerView_people, 2, 1), R.id.tv_name));
    }

    @Test
    public void theCreatorGrantsAndRevokesAManager() {
        Teams.Team team = teamOfAAndB("管理员团队");
        ManagerAddActivity add = start(ManagerAddActivity.class);
        // On the add screen B is the only candidate, row 0 of one; tapping its add control asks
        // for confirmation.
        click(row(add, R.id.recyclerView_people, 1, 0).findViewById(R.id.tv_add));
        confirm();
        // Waiting for the second manager row makes sure the grant round trip ended before the
        // server record is read.
        row(add, R.id.recyclerView_manager, 2, 1);
        assertTrue(team.members.get(B).manager);

        ManagerSettingActivity setting = start(ManagerSettingActivity.class);
        // A long press on B's row, the second of two, opens the revoke dialog.
        row(setting, R.id.recyclerView_people, 2, 1).performLongClick();
        confirm();
        // Once the list is back to one row the revoke is done.
        row(setting, R.id.recyclerView_people, 1, 0);
        assertFalse(team.members.get(B).manager);
    }

    @Test
    public void theCreatorRemovesAMember() {
        Teams.Team team = teamOfAAndB("删除成员团队");
        ManagerPeopleActivity people = start(ManagerPeopleActivity.class);
        // B is the only member listed for removal, so the list has a single row.
        click(row(people, R.id.recyclerView_people, 1, 0).findViewById(R.id.tv_add));
        confirm();
        waitFor(() -> ((RecyclerView) people.findViewById(R.id.recyclerView_people)).getAdapter().getItemCount() == 0);
        // Only A is left in the server's member map.
        assertEquals(1, team.members.size());
    }

    /** Posts a notice on the create screen the notices screen opened, and hands back its result. */
    static void post(TeamNoticeActivity notices, String title, boolean flipPin) {
        // This intent both builds the create screen and serves as the request key when its result
        // is handed back.
        Intent intent = shadowOf(notices).getNextStartedActivity();
        TeamNoticeCreateActivity create = Robolectric.buildActivity(TeamNoticeCreateActivity.class, intent).setup().get();
        create.etTitle.setText(title);
        create.etMsg.setText(title + "的内容");
        // ivTop toggles pinning, so true flips the pin from whatever state the screen opened with.
        if (flipPin) {
            click(create.ivTop);
        }
        click(create.btnPut);
        waitFor(create::isFinishing);
        // The create screen's result code is handed to the notices screen as if it had returned,
        // with no data intent.
        shadowOf(notices).receiveResult(intent, shadowOf(create).getResultCode(), null);
    }

    @Test
    public void aPinnedNoticeIsListedFirstThenEditedAndDeleted() {
        teamOfAAndB("公告团队");
        TeamNoticeActivity notices = start(TeamNoticeActivity.class);
        // title_right opens the create screen that post then fills in.
        click(notices.findViewById(R.id.title_right));
        post(notices, "普通公告", false);
        click(notices.findViewById(R.id.title_right));
        post(notices, "置顶公告", true);
        // Though it was posted second, the pinned notice comes first.
        View first = row(notices, R.id.recycler_view, 2, 0);
        assertEquals("置顶公告", text(first, R.id.tv_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_top).getVisibility());

        // Edit reopens the create screen; with flipPin false post leaves the pin control
        // untouched.
        click(first.findViewById(R.id.iv_edit));
        post(notices, "改过的公告", false);
        // The edited notice keeps position 0.
        waitFor(() -> "改过的公告".equals(text(row(notices, R.id.recycler_view, 2, 0), R.id.tv_title)));

        // Deleting the first row leaves only the plain notice.
        click(row(notices, R.id.recycler_view, 2, 0).findViewById(R.id.iv_delete));
        confirm();
        assertEquals("普通公告", text(row(notices, R.id.recycler_view, 1, 0), R.id.tv_title));
    }

    @Test
    public void aPhotoTakenWithSyncOnShowsInTheFeedAndTheAlbumAndACommentOnItShows() {
        Teams.Team team = teamOfAAndB("照片团队");
        logIn(B);
        // isLoad with 1 turns on uploading to this team for B, so the photo taken next goes to it.
        assertTrue(call(cb -> HttpDefine.isLoad(team.id, 1, cb)).isIssucc());
        // The camera screen needs these permissions granted before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Object-storage settings point uploads at the stub server's oss path and bucket.
        SpUtils.getInstance().putString("ali_oss_param",
                "{\"bucketName\":\"" + StubServer.BUCKET + "\",\"endpoint\":\"" + server.url() + "oss\"}");
        MainActivity home = home();
        click(home.findViewById(R.id.tv_camera));
        CameraNewActivity camera = open(CameraNewActivity.class, waitForStart(home));
        // Capture waits until the team list is stored locally.
        waitFor(() -> SpDefine.getMyTeamList() != null);
        click(camera.findViewById(R.id.camera_capture_button));
        // The upload is complete once the server holds a photo for this team.
        waitFor(() -> server.teams.photos.stream().anyMatch(photo -> photo.teamId == team.id));

        // Switching to A and storing the team shows B's photo to another member.
        logIn(A);
        mine("照片团队");
        TeamPhotoChatActivity feed = start(TeamPhotoChatActivity.class);
        View photo = row(feed, R.id.recycler_view, 1, 0);
        assertEquals("用户" + B, text(photo, R.id.tv_userName));
        click(photo.findViewById(R.id.tv_chat));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("拍得真好");
        click(input.findViewById(R.id.tv_send));
        // The row is looked up again on each check, since it may be rebound after the comment is
        // sent.
        waitFor(() -> ((RecyclerView) row(feed, R.id.recycler_view, 1, 0).findViewById(R.id.recyclerView_chat)).getChildCount() == 1);
        View comment = ((RecyclerView) row(feed, R.id.recycler_view, 1, 0).findViewById(R.id.recyclerView_chat)).getChildAt(0);
        assertEquals("拍得真好", text(comment, R.id.tv_info));
        assertEquals(1, server.teams.photos.stream().filter(p -> p.teamId == team.id).findFirst().get().comments.size());

        TeamPhotoListActivity album = start(TeamPhotoListActivity.class);
        // The album groups photos by day: one day row holding the single photo.
        RecyclerView day = row(album, R.id.recycler_view, 1, 0).findViewById(R.id.recyclerView);
        assertEquals(1, day.getAdapter().getItemCount());
        click(album.findViewById(R.id.btn_photo));
        assertEquals(CameraNewActivity.class.getName(), waitForStart(album).getComponent().getClassName());

        // A second page that fails to load comes at the next pull: all eleven photos show.
        for (int i = 0; i < 10; i++) {
            // With the photo taken above, this makes eleven photos for the team.
            call(cb -> HttpDefine.addTeamPhoto(team.id + "", "", "a.jpg", "a.jpg", "0", "0", "1", "", "", cb));
        }
        TeamPhotoListActivity all = start(TeamPhotoListActivity.class);
        row(all, R.id.recycler_view, 1, 0);
        // The backend base URL now points at a path the stub does not serve, so the first pull
        // fails.
        SpUtils.getInstance().putString("common_url", server.url() + "none/");
        pullUp(all);
        // Restores the backend URL so that the second pull loads.
        pointBackendHere();
        pullUp(all);
        TeamPhotoAllAdapter days = (TeamPhotoAllAdapter) ((RecyclerView) all.findViewById(R.id.recycler_view)).getAdapter();
        // Photos are summed over all day groups: 1 + 10 = 11.
        waitFor(() -> days.getData().stream().mapToInt(d -> d.getList().size()).sum() == 11);
    }

    @Test
    public void aMemberWhoLeavesFromTheFeedIsBackOnTheHomeListWithoutTheTeam() {
        teamOfAAndB("退出的团队");
        logIn(B);
        // A second team for B means home lists more than one team.
        call(cb -> HttpDefine.createTeam("城墙测绘队", cb));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView teams = home.get().findViewById(R.id.recyclerView_team);
        waitFor(() -> teams.getAdapter().getItemCount() > 1);
        List<MyTeamBean.DataBean> listed = ((MyTeamListAdapter) teams.getAdapter()).getData();
        // count is taken before leaving; the end expects count - 1.
        int count = listed.size();
        // Every team of the user is laid out on home, not only those that fit its first screen.
        waitFor(() -> teams.getChildCount() == count);
        int position = 0;
        while (!listed.get(position).getName().equals("退出的团队")) position++;
        click(teams.getChildAt(position));
        Intent toFeed = waitForStart(home.get());
        TeamPhotoChatActivity feed = open(TeamPhotoChatActivity.class, toFeed);
        click(feed.findViewById(R.id.tv_info));
        Intent toInfo = waitForStart(feed);
        TeamInfoActivity info = open(TeamInfoActivity.class, toInfo);
        click(info.findViewById(R.id.ll_out));
        confirm();
        waitFor(info::isFinishing);
        // Results are passed back by hand, info to feed and then feed to home, each keyed by the
        // intent that started that screen.
        shadowOf(feed).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        assertTrue(feed.isFinishing());
        shadowOf(home.get()).receiveResult(toFeed, shadowOf(feed).getResultCode(), null);
        // Pausing and resuming home makes it load its team list again.
        home.pause().resume();
        waitFor(() -> teams.getAdapter().getItemCount() == count - 1 && teams.getChildCount() == count - 1);
        for (MyTeamBean.DataBean left : ((MyTeamListAdapter) teams.getAdapter()).getData()) {
            assertNotEquals("退出的团队", left.getName());
        }
    }

    @Test
    public void aMemberWhoIsNoManagerIsRefusedManagement() {
        // With no team stored yet, team info opens with no name.
        assertEquals("", text(start(TeamInfoActivity.class), R.id.tv_teamName));
        teamOfAAndB("规则团队");
        logIn(B);
        mine("规则团队");
        TeamInfoActivity info = start(TeamInfoActivity.class);
        // B is a plain member, so the management entry shows a toast and starts nothing.
        click(info.findViewById(R.id.ll_team_manager));
        assertEquals("只有管理人才能进行管理噢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void nobodyActsOnThemselves() {
        teamOfAAndB("自己的团队");
        ManagerSettingActivity setting = start(ManagerSettingActivity.class);
        // A's own row is the only one in the list, and long-pressing it is refused with a toast.
        row(setting, R.id.recyclerView_people, 1, 0).performLongClick();
        assertEquals("不能对自己进行操作", ShadowToast.getTextOfLatestToast());
    }
}
