/*
 * Robolectric tests that drive the My tab's screens against the backend and check the toast,
 * dialog or view that each rule produces. Each test logs in its own user with its own phone number
 * and walks from the home screen to the screen under test with the tap, open and text helpers
 * shared from MineJobsTest. Form tests fill one missing field at a time, so each toast names the
 * next rule the screen checks. Wherever a server reply must arrive first, AppRun.waitFor polls
 * until the expected state shows.
 */
package com.example.administrator.myonetext;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.myonetext.mine.activity.AddNewAddressActivity;
import com.example.administrator.myonetext.mine.activity.BankTwoActivity;
import com.example.administrator.myonetext.mine.activity.KuaiQianActivity;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.mine.activity.MyTeamActivity;
import com.example.administrator.myonetext.mine.activity.RedPacketActivity;
import com.example.administrator.myonetext.mine.activity.WallentActivity;
import com.example.administrator.myonetext.activity.UploadDataActivity;
import com.example.administrator.myonetext.dialog.TeamShareDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.example.administrator.myonetext.MineJobsTest.open;
import static com.example.administrator.myonetext.MineJobsTest.tap;
import static com.example.administrator.myonetext.MineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the My tab's jobs rest on: address fields, the ID card, withdrawal limits, one sign-in a day. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the login calls and the screens' requests have a backend to
        // answer them.
        AppRun.startBackend();
    }

    /**
     * Taps the save action in the title bar and checks the newest toast. The screen must still be
     * open afterwards, which shows the rejected address was neither saved nor closed.
     */
    private static void save(AddNewAddressActivity add, String toast) throws Exception {
        tap(add.getRightTextView());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static void set(AddNewAddressActivity add, int id, String value) {
        ((EditText) add.findViewById(id)).setText(value);
    }

    @Test
    public void addressNeedsNamePhoneAreaStreetAndLabel() throws Exception {
        MineJobsTest.logIn("ann", "13800000021");
        HomeActivity home = MineJobsTest.myTab("ann");
        tap(home, R.id.myReceiverAdress);
        MyAdressActivity list = open(home, MyAdressActivity.class);
        tap(list, R.id.tv_add);
        AddNewAddressActivity add = open(list, AddNewAddressActivity.class);
        // Each save adds one field, so the toasts show the order of the checks: name, empty phone,
        // phone format, area, label, then detail.
        save(add, "请输入姓名");
        set(add, R.id.et_name, "张三");
        save(add, "手机号不能为空");
        set(add, R.id.et_photo, "1234");
        save(add, "请输入正确手机号");
        set(add, R.id.et_photo, "13900000009");
        save(add, "请完善您的地址信息");

        // Once fillAddress has run, the next missing piece is the label. After a label is tapped,
        // the detail field is set back to spaces.
        MineJobsTest.fillAddress(add, "张三");
        save(add, "请选择一个标签");
        tap(add, R.id.tv_home);
        set(add, R.id.et_adress_detail, "  ");
        // Two spaces are not an empty string, so this shows the detail check rejects input that is
        // only whitespace.
        save(add, "请填写您的详细地址");
    }

    @Test
    public void idCardIsCheckedBeforeTheBankData() throws Exception {
        MineJobsTest.logIn("bea", "13800000022");
        HomeActivity home = MineJobsTest.myTab("bea");
        WallentActivity wallet = MineJobsTest.bindOffer(home);
        // From the wallet that bindOffer returns, ll_2 on the bank choice screen leads to the
        // upload screen.
        BankTwoActivity choose = open(wallet, BankTwoActivity.class);
        tap(choose, R.id.ll_2);
        UploadDataActivity upload = open(choose, UploadDataActivity.class);
        ((EditText) upload.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) upload.findViewById(R.id.et_people_card)).setText("330106199003070015");
        // The first number is rejected as a whole, and the second for its month. The third passes
        // the card checks, so the toast moves on to the bank data, which shows the ID card is
        // checked first.
        tap(upload, R.id.tv_submit);
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_people_card)).setText("330106199013070014");
        tap(upload, R.id.tv_submit);
        assertEquals("身份证月份无效", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_people_card)).setText("330106199003070014");
        tap(upload, R.id.tv_submit);
        assertEquals("请输入正确的银行信息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Works the same way as save, but for the account form: the toast must match and the screen
     * must stay open.
     */
    private static void submit(KuaiQianActivity kq, String toast) throws Exception {
        tap(kq.getRightTextView());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(kq.isFinishing());
    }

    @Test
    public void kuaiQianAccountNeedsBankPlaceBankNameCardAndBothPhotos() throws Exception {
        MineJobsTest.logIn("eli", "13800000026");
        HomeActivity home = MineJobsTest.myTab("eli");
        WallentActivity wallet = MineJobsTest.bindOffer(home);
        BankTwoActivity choose = open(wallet, BankTwoActivity.class);
        tap(choose, R.id.ll_1);
        KuaiQianActivity kq = open(choose, KuaiQianActivity.class);
        submit(kq, "开户银行所在地不能为空");
        tap(kq, R.id.ll_bank);
        // Tapping ll_bank before a place is chosen only gives a prompt, so the bank list depends
        // on the place.
        assertEquals("请选择开户行所在地", ShadowToast.getTextOfLatestToast());
        MineJobsTest.kqBank(kq);
        submit(kq, "户名不能为空");
        ((EditText) kq.findViewById(R.id.et_bankUseName)).setText("王小明");
        submit(kq, "卡号不能为空");
        ((EditText) kq.findViewById(R.id.et_bankCardNo)).setText("6217000000001234");
        submit(kq, "证件信息不能为空");
        // Camera and storage permissions are granted before the ID photo tap, and the photo helper
        // then completes that step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(kq, R.id.iv_zjxx);
        MineJobsTest.photo(kq);
        // With the ID photo in place, the next rule is the bank photo.
        submit(kq, "银行信息不能为空");

        // another bank place drops the bank picked for the old one
        tap(kq, R.id.ll_bank_adress);
        // The city is picked from the place dialog's rv3 list. The place text then joins the
        // province and city with a space.
        MineJobsTest.pickRow(ShadowDialog.getLatestDialog(), R.id.rv3, "宁波市");
        assertEquals("浙江省 宁波市", text(kq, R.id.tv_adress));
        submit(kq, "开户银行不能为空");
    }

    @Test
    public void withdrawalNeedsSettlementDataAndAnAmount() throws Exception {
        JsonObject me = MineJobsTest.logIn("cal", "13800000023");
        HomeActivity home = MineJobsTest.myTab("cal");
        tap(home, R.id.myWallent);
        // The wallet first opens for a user with no settlement data, so it shows the bind prompt
        // and hides the withdraw button.
        WallentActivity unbound = open(home, WallentActivity.class);
        AppRun.waitFor("the bind offer and no withdraw button", () -> "提现请绑定银行卡".equals(text(unbound, R.id.tv_sh))
                && unbound.findViewById(R.id.tv_invite_tx).getVisibility() == View.GONE);

        // settle gives the user settlement data, and the wallet is opened again so it reloads with
        // that data.
        MineJobsTest.settle(me);
        tap(home, R.id.myWallent);
        WallentActivity wallet = open(home, WallentActivity.class);
        // Waits for both totals, each ending in the yuan sign, and for the withdraw button to show
        // before tapping it.
        AppRun.waitFor("both replies", () -> text(wallet, R.id.tv_orderall).endsWith("元") && text(wallet, R.id.tv_inall).endsWith("元")
                && wallet.findViewById(R.id.tv_invite_tx).getVisibility() == View.VISIBLE);
        tap(wallet, R.id.tv_invite_tx);
        AppRun.waitFor("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal comes only after the question is confirmed, not when the button is tapped.
        MineJobsTest.confirm();
        AppRun.waitFor("the refusal", () -> "暂无可提现金额".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInOnceADay() throws Exception {
        MineJobsTest.logIn("dee", "13800000024");
        HomeActivity home = MineJobsTest.home();
        tap(home, R.id.ll_gif);
        RedPacketActivity first = open(home, RedPacketActivity.class);
        // A visible fl_show means the packet has not been opened yet.
        AppRun.waitFor("the closed packet", () -> first.findViewById(R.id.fl_show).getVisibility() == View.VISIBLE);
        tap(first, R.id.iv_open);
        // Advances the main looper by 750 ms so that delayed work posted by the open tap can run
        // before the amount is read.
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
        AppRun.waitFor("the amount", () -> text(first, R.id.tv_money).endsWith("元"));

        // the home page drops its entry, and the screen opened again shows today's packet, opened
        HomeActivity again = MineJobsTest.home();
        // A fresh home screen must hide the ll_gif entry once the user has signed in today.
        AppRun.waitFor("no gif", () -> again.findViewById(R.id.ll_gif).getVisibility() != View.VISIBLE);
        // The tap goes to the first home screen, whose entry was shown before the sign-in, so the
        // packet screen can still be reached.
        tap(home, R.id.ll_gif);
        RedPacketActivity second = open(home, RedPacketActivity.class);
        // fl_show INVISIBLE together with an amount means today's packet is shown already opened.
        AppRun.waitFor("today's packet", () -> second.findViewById(R.id.fl_show).getVisibility() == View.INVISIBLE
                && text(second, R.id.tv_money).endsWith("元"));
    }

    /** A load-more past the last member asks for that page again, so a member who joined since shows. */
    @Test
    public void teamLoadMorePastTheEndAsksThatPageAgain() throws Exception {
        JsonObject me = MineJobsTest.shopOwner("ian", "13800000010");
        // Eight members register with the owner's dlno. The test expects all eight on the first
        // page and nothing on the next pull.
        String dl = MineJobsTest.call("showmember.aspx", "uid", me.get("uid").getAsString()).get("dlno").getAsString();
        for (int i = 0; i < 8; i++) {
            MineJobsTest.register("m" + i, "1380000002" + i, dl);
        }
        HomeActivity home = MineJobsTest.myTab("ian");
        tap(home, R.id.ll_team);
        MyTeamActivity team = open(home, MyTeamActivity.class);
        AppRun.waitFor("the first page", () -> MineJobsTest.count(team, R.id.rv) == 8);
        SmartRefreshLayout refresh = team.findViewById(R.id.refresh);
        HomeJobsTest.pullUp(refresh);
        // The activity's page field reads 1 after the empty reply, and the next pull-up asks with
        // that value.
        AppRun.waitFor("the empty page", () -> (int) HomeJobsTest.field(team, "page") == 1);
        // m8 registers between the two pulls, so the repeated request returns it and the list
        // grows to nine.
        MineJobsTest.register("m8", "13800000028", dl);
        HomeJobsTest.pullUp(refresh);
        AppRun.waitFor("the new member", () -> MineJobsTest.count(team, R.id.rv) == 9);
    }

    /** With no team yet, inviting shows the share sheet once the team's reply is in. */
    @Test
    public void inviteWithNoTeamYet() throws Exception {
        MineJobsTest.shopOwner("amy", "13800000030");
        HomeActivity home = MineJobsTest.myTab("amy");
        tap(home, R.id.ll_team);
        MyTeamActivity team = open(home, MyTeamActivity.class);
        // The click repeats on each poll until the newest dialog is a TeamShareDialog, because the
        // sheet appears only after the team reply arrives.
        AppRun.waitFor("the share sheet", () -> {
            team.findViewById(R.id.tv_yqhy).performClick();
            return ShadowDialog.getLatestDialog() instanceof TeamShareDialog;
        });
    }
}
