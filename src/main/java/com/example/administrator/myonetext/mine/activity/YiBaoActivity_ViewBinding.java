/*
 * Connects the views of YiBaoActivity's layout to the activity's fields and disconnects them
 * again. The constructor looks up each view by id inside source, checks it against the expected
 * class and stores it in the matching field of target. unbind later sets each of those fields to
 * null and drops target. Binding needs the layout already present under source, and unbind may run
 * only once: a second call finds target null and throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.SquareImageView;

public class YiBaoActivity_ViewBinding<T extends YiBaoActivity> implements Unbinder {
  /**
   * Holds the activity from binding until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  protected T target;

  @UiThread
  public YiBaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, with a message naming the quoted field, if the id
    // is absent from source or the view is not of the given class. A layout change that drops or
    // retypes any of these views therefore breaks binding for the whole activity rather than
    // leaving one field null.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    // ivAdress, and ivBank below, receive LinearLayout rows from ll_adress and ll_bank, so code
    // using them must treat them as containers, not images.
    target.ivAdress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'ivAdress'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'ivBank'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", SquareImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", SquareImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", SquareImageView.class);
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", SquareImageView.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", SquareImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", SquareImageView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", SquareImageView.class);
    target.ivRight4 = Utils.findRequiredViewAsType(source, R.id.iv_right4, "field 'ivRight4'", SquareImageView.class);
    target.ivRight5 = Utils.findRequiredViewAsType(source, R.id.iv_right5, "field 'ivRight5'", SquareImageView.class);
    // ivLeft5 is bound as a plain ImageView, while the other left, right and center images are
    // SquareImageView.
    target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    // The text-entry fields start here. Each lookup is independent, so the order only decides
    // which missing view is reported first.
    target.etUseName = Utils.findRequiredViewAsType(source, R.id.et_useame, "field 'etUseName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etFarenname = Utils.findRequiredViewAsType(source, R.id.et_farenname, "field 'etFarenname'", EditText.class);
    target.etBankcardno0 = Utils.findRequiredViewAsType(source, R.id.et_bankcardno_0, "field 'etBankcardno0'", EditText.class);
    target.etBankcardno1 = Utils.findRequiredViewAsType(source, R.id.et_bankcardno_1, "field 'etBankcardno1'", EditText.class);
    target.etYyzzNo2 = Utils.findRequiredViewAsType(source, R.id.et_yyzzNo_2, "field 'etYyzzNo2'", EditText.class);
    target.etContactsphone0 = Utils.findRequiredViewAsType(source, R.id.et_contactsphone0, "field 'etContactsphone0'", EditText.class);
    target.etContactsphone1 = Utils.findRequiredViewAsType(source, R.id.et_contactsphone1, "field 'etContactsphone1'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.etAddressdetail0 = Utils.findRequiredViewAsType(source, R.id.et_addressdetail0, "field 'etAddressdetail0'", EditText.class);
    // ll11, the four center images and ll12 are looked up like the rest. Every field assigned in
    // this constructor must also be cleared in unbind to keep the two lists matched.
    target.ll11 = Utils.findRequiredViewAsType(source, R.id.ll_1_1, "field 'll11'", LinearLayout.class);
    target.ivCenter1 = Utils.findRequiredViewAsType(source, R.id.iv_center1, "field 'ivCenter1'", SquareImageView.class);
    target.ivCenter2 = Utils.findRequiredViewAsType(source, R.id.iv_center2, "field 'ivCenter2'", SquareImageView.class);
    target.ivCenter3 = Utils.findRequiredViewAsType(source, R.id.iv_center3, "field 'ivCenter3'", SquareImageView.class);
    target.ivCenter4 = Utils.findRequiredViewAsType(source, R.id.iv_center4, "field 'ivCenter4'", SquareImageView.class);
    target.ll12 = Utils.findRequiredViewAsType(source, R.id.ll_1_2, "field 'll12'", LinearLayout.class);
    target.etYyzzNo1 = Utils.findRequiredViewAsType(source, R.id.et_yyzzNo_1, "field 'etYyzzNo1'", EditText.class);
    target.llYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.ll_yingyezhizhao, "field 'llYingyezhizhao'", LinearLayout.class);
    target.etAddressdetail1 = Utils.findRequiredViewAsType(source, R.id.et_addressdetail1, "field 'etAddressdetail1'", EditText.class);
    target.etYhkhxkzbh = Utils.findRequiredViewAsType(source, R.id.et_yhkhxkzbh, "field 'etYhkhxkzbh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the null check and all the clearing use one reference.
    // Finding it null here means the bindings were already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each view field lets the views be collected even if the activity object outlives
    // its layout. A field added to the constructor but not here keeps its view referenced.
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ivAdress = null;
    target.tvAdress = null;
    target.ivBank = null;
    target.tvBank = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.ivLeft4 = null;
    target.ivRight1 = null;
    target.ivRight2 = null;
    target.ivRight3 = null;
    target.ivRight4 = null;
    target.ivRight5 = null;
    target.ivLeft5 = null;
    target.etUseName = null;
    target.etBankName = null;
    target.etFarenname = null;
    target.etBankcardno0 = null;
    target.etBankcardno1 = null;
    target.etYyzzNo2 = null;
    target.etContactsphone0 = null;
    target.etContactsphone1 = null;
    target.etIdcard = null;
    target.rb3 = null;
    target.etAddressdetail0 = null;
    target.ll11 = null;
    target.ivCenter1 = null;
    target.ivCenter2 = null;
    target.ivCenter3 = null;
    target.ivCenter4 = null;
    target.ll12 = null;
    target.etYyzzNo1 = null;
    target.llYingyezhizhao = null;
    target.etAddressdetail1 = null;
    target.etYhkhxkzbh = null;

    // Dropping target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
