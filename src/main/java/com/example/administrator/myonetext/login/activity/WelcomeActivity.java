/*
 * Runs the first-launch flow for the app. On start it reads two stored preferences, and if the
 * first-use marker is already saved it forwards straight to SplashActivity. Otherwise it shows a
 * terms dialog that cannot be cancelled and has two tappable links, then a four-image swipe guide.
 * The guide ends, and the marker is saved, when the user taps either go view or swipes past the
 * last image; each of these paths opens HomeActivity and finishes this activity. initView calls
 * next, which uses the bound vp, viewGo and viewGo1, so those must be bound by then.
 */
package com.example.administrator.myonetext.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.mine.activity.PrivacyRightsActivity;
import com.example.administrator.myonetext.utils.LinkTouchMovementMethod;
import com.example.administrator.myonetext.utils.TouchableSpan;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Guide pages in swipe order; onPageSelected compares the page index against this list's size
     * to detect the last page.
     */
    private ArrayList<View> mViewList;
    /**
     * Starts true; next overwrites it from the stored preference, which also defaults to true when
     * nothing is saved.
     */
    private boolean isShowDialog=true;
    private String isFirtUse;
    /**
     * Set in onPageSelected and read in onPageScrolled; isLastPage and isDragPage must both be
     * true before an over-swipe opens HomeActivity.
     */
    private boolean isLastPage=false;
    private boolean isDragPage=false;
    /**
     * One-shot guard: onPageScrolled fires repeatedly during a drag, so this stops HomeActivity
     * from being started more than once.
     */
    private boolean canJumpPage=true;
    @BindView(R.id.view_go)
    View viewGo;
    @BindView(R.id.view_go1)
    View viewGo1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wc_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        next();
    }

    /**
     * Returns early for returning users, so the dialog and pager are built only while the
     * first-use marker is absent.
     */
    public void next(){

        isFirtUse = SPUtils.getInstance().getString("isFirtUse");
        isShowDialog = SPUtils.getInstance().getBoolean("isShowDialog",true);

        // The constant is on the left, so the check simply fails, and cannot throw, when no value
        // is stored.
        if ("非第一次使用".equals(isFirtUse)){
            startActivity(new Intent(this,SplashActivity.class));

            finish();
            return;
        }
        // Inflated with no parent because AlertDialog.Builder.setView attaches it later.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ysqx, null);

        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tv_quit= (TextView) dialogView.findViewById(R.id.tv_quit);
        TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // Both spans open PrivacyRightsActivity and differ only in the flag extra string passed to
        // it.
        final TouchableSpan privacyService = new TouchableSpan(Color.GREEN, Color.GREEN, Color.WHITE) {
            public void onClick(View widget) {
                //跳转到原生
                Intent intent =new Intent(WelcomeActivity.this,PrivacyRightsActivity.class);
                intent.putExtra("flag","够惠生活平台服务协议");
                startActivity(intent);

            }
        };
        final TouchableSpan privacyPolicy = new TouchableSpan(Color.GREEN, Color.GREEN, Color.WHITE) {
            public void onClick(View widget) {
                //跳转到原生
                Intent intent =new Intent(WelcomeActivity.this,PrivacyRightsActivity.class);
                intent.putExtra("flag","隐私声明");
                startActivity(intent);

            }
        };
        String contentStr = "请您务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于向您提供消息推送、内容分享等服务，我们可能会对您部分个人信息进行收集、使用或共享。请在使用前认真阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。我们将按照法律要求保护您的个人信息安全。";

        SpannableString spanableInfo = new SpannableString(contentStr);
        // The offsets assume each bracketed title is six characters including its brackets: the
        // first span runs from the first 《 to six characters on. For the second, if the last 》 is
        // at index k, the span covers k-5 up to k+1, which is exactly the six characters of
        // 《隐私政策》. Changing either title's text shifts the spans off the words.
        int index_start = contentStr.indexOf("《");
        int index_end= contentStr.lastIndexOf("》");
        spanableInfo.setSpan(privacyService, index_start, index_start+ 6,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(privacyPolicy, index_end-5, index_end+1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // This later call replaces the movement method set before the spans were built, so only
        // LinkTouchMovementMethod handles touches on the text.
        tv_content.setMovementMethod(new LinkTouchMovementMethod());
        tv_content.setText(spanableInfo);

        // setCancelable(false) means the back key and outside taps cannot dismiss the dialog; the
        // user must choose quit or agree.
        if (isShowDialog){
            final AlertDialog dialog = new AlertDialog.Builder(this).
                    setView(dialogView).
                    setCancelable(false).
                    show();
            tv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出程序
                    finish();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only agreeing stores false, so after quitting the dialog appears again on
                    // the next launch.
                    dialog.dismiss();
                    SPUtils.getInstance().put("isShowDialog",false);

                }
            });
        }

        // Both go views do the same thing: open HomeActivity, save the first-use marker so that
        // next goes to SplashActivity from then on, and finish.
        viewGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));

                SPUtils.getInstance().put("isFirtUse","非第一次使用");
                finish();
            }
        });

        viewGo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));

                SPUtils.getInstance().put("isFirtUse","非第一次使用");
                finish();
            }
        });
        // Four full-screen guide images at indices 0 to 3; the adapter shows them in this order.
        mViewList = new ArrayList<>();

        ImageView guideImage4 = new ImageView(this);
        guideImage4.setImageResource(R.drawable.wc_4);
        guideImage4.setScaleType(ImageView.ScaleType.FIT_XY);  //让图片拉伸填满控件。
        mViewList.add(guideImage4);

        ImageView guideImage5 = new ImageView(this);
        guideImage5.setImageResource(R.drawable.wc_5);
        guideImage5.setScaleType(ImageView.ScaleType.FIT_XY);  //让图片拉伸填满控件。
        mViewList.add(guideImage5);

        ImageView guideImage6 = new ImageView(this);
        guideImage6.setImageResource(R.drawable.wc_6);
        guideImage6.setScaleType(ImageView.ScaleType.FIT_XY);  //让图片拉伸填满控件。
        mViewList.add(guideImage6);

        ImageView guideImage7 = new ImageView(this);
        guideImage7.setImageResource(R.drawable.wc_7);
        guideImage7.setScaleType(ImageView.ScaleType.FIT_XY);  //让图片拉伸填满控件。
        mViewList.add(guideImage7);

        ViewPagerAdatper viewPagerAdatper = new ViewPagerAdatper(mViewList);
        vp.setAdapter(viewPagerAdatper);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                /**
                 * 当页面滑动至抵达左侧尽头的时候, 页面还在滑动, 可以做打开对应页面的操作了
                 */
                if (isLastPage && isDragPage) {
                    // Reaching here means the user is dragging on the last page; a zero pixel
                    // offset there means the pager cannot move any further, so the drag is an
                    // over-swipe past the end.
                    if (positionOffsetPixels == 0) {
                        if (canJumpPage) {
                            canJumpPage = false;
                            SPUtils.getInstance().put("isFirtUse","非第一次使用");
                            ActivityUtils.startActivity(HomeActivity.class);
                            // Replaces the default transition with the slide animations for this
                            // jump.
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // With four pages the last index is 3, so only page 3 sets isLastPage to true.
                isLastPage = i == mViewList.size() - 1;
                // Page 3 is also the last page, so viewGo becomes visible only once the final
                // image is reached.
                if (i == 3) {
                    viewGo.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

                // State 1 is ViewPager.SCROLL_STATE_DRAGGING; the idle and settling states clear
                // the flag, so a scroll that only settles never triggers the jump.
                isDragPage = i == 1;

            }
        });


    }

    /**
     * Serves the prebuilt views without recreating them: the same View object is added to the
     * container, returned as the page key and later removed.
     */
    class ViewPagerAdatper extends PagerAdapter{

        private List<View> mViewList;

        public ViewPagerAdatper(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * 在这里指定哪一个View生成的UI组件是显示在界面上的
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //添加参数View  是要显示在界面上
            //返回值 Object是要显示的内容，如果是View， 和添加的View是同一个
            container.addView(mViewList.get(position));
            // Returning the view itself lets isViewFromObject match by identity.
            return mViewList.get(position);
        }

        /**
         * 释放资源，
         * 第三个参数object 就是上面instantiateItem的返回值
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in the list, so it can be added again when the pager brings the page
            // back.
            container.removeView(mViewList.get(position));
        }

        /**
         * 判断指定的View和instantiateItem返回的对象是否为同一个
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
