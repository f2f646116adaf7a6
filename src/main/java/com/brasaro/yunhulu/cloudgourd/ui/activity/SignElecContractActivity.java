/*
 * Shows one order's electronic contract and lets party A sign it and submit it. onCreate binds the
 * views and reads the order number and type from the Intent. It fills party A's name, phone and
 * address from saved preferences, then infoRequest loads the contract text and party B's details.
 * Signing starts in a mode popup. A hand-drawn signature stores a Base64 image in mPaint64, while
 * the password route opens a password popup only after QybModel.checkQybPwd succeeds and keeps the
 * verified password in mPassword; each route sets mSubmitType. submit validates the form and
 * createContract posts it, then returns the order number to the caller and finishes.
 */
package com.brasaro.yunhulu.cloudgourd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.BitmapUtils;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.ContractExif;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfo;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoConfig;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoContent;
import com.brasaro.yunhulu.cloudgourd.bean.ContractInfoTitle;
import com.brasaro.yunhulu.cloudgourd.event.Event;
import com.brasaro.yunhulu.cloudgourd.event.EventBusHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.ContractSignHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.ContractSignModeHelper;
import com.brasaro.yunhulu.cloudgourd.helper.pop.SealVerifyHelper;
import com.brasaro.yunhulu.cloudgourd.mvp.model.ElectronicContractModel;
import com.brasaro.yunhulu.cloudgourd.mvp.model.QybModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.DialogCallback;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.utils.DateHelper;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

public class SignElecContractActivity extends GourdBaseActivity {

   @BindView(R.id.tv_contract_name)
   TextView tvContractName;
   @BindView(R.id.et_first_party)
   EditText etFirstParty;
   @BindView(R.id.et_phone)
   EditText etPhone;
   @BindView(R.id.et_address)
   EditText etAddress;
   @BindView(R.id.iv_sign)
   ImageView ivSign;
   @BindView(R.id.tv_date1)
   TextView tvDate1;
   @BindView(R.id.tv_date2)
   TextView tvDate2;
   @BindView(R.id.tv_content)
   TextView tvContent;
   @BindView(R.id.tv_add_sign)
   TextView tvAddSign;
   @BindView(R.id.tv_change_sign)
   TextView tvChangeSign;
   @BindView(R.id.tv_party_b)
   TextView tvPartyB;
   @BindView(R.id.tv_party_b_address)
   TextView tvPartyBAddress;
   @BindView(R.id.tv_party_b_phone)
   TextView tvPartyBPhone;
   @BindView(R.id.iv_party_b_seal)
   ImageView ivPartyBSeal;

   /**
    * Read from the "type" Intent extra, which falls back to TYPE_PATENT when the extra is absent.
    */
   private int type;
   private ElectronicContractModel contractModel;
   /**
    * Result code handed to setResult after a contract is created, together with an "OrderNumber"
    * extra.
    */
   public static int RESULT_CODE = 2;
   public static final int TYPE_PATENT = 0;
   public static final int TYPE_TM = 1;

   /**
    * Order identifier from the "OrderNumber" extra. It is sent as orderno or orderid when loading
    * and as orderno when creating, and it is returned in the result Intent.
    */
   private String mOrderNumber;
   /**
    * Both popup helpers are created on first use and then reused for later taps.
    */
   private ContractSignHelper signHelper;
   private ContractSignModeHelper signModeHelper;
   // 提交类型 1.签约宝授权， 2. 个人签名
   private int mSubmitType = 1;
   /**
    * Base64 of the latest hand-drawn signature, and null until one is drawn; submit checks it when
    * mSubmitType is 2.
    */
   private String mPaint64;
   /**
    * Password that passed checkSealInfo; createContract hashes it with MD5Utils before sending.
    */
   private String mPassword;
   private SealVerifyHelper sealVerifyHelper;

   /**
    * Order matters here: bind must run before initView and infoRequest touch views, and init must
    * set mOrderNumber before infoRequest sends it.
    */
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_patent_sign_electronic_contract);
      setStatusBarColor(getResources().getColor(R.color.blue_bg));
      ButterKnife.bind(this);
      init();
      initView();
      infoRequest();
   }

   @SuppressLint("SetTextI18n") private void init() {
      type = getIntent().getIntExtra("type", TYPE_PATENT);
      contractModel = new ElectronicContractModel();
      mOrderNumber = getIntent().getStringExtra("OrderNumber");
   }

   /**
    * Both date labels show the time the screen opened, not the time of submission; String.valueOf
    * turns whatever preference value is stored into text.
    */
   @SuppressLint("SetTextI18n") private void initView() {
      setTitle(getString(R.string.sign_electronic_contract));
      showBackBtn();
      tvDate1.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());
      tvDate2.setText(getString(R.string.time_colon) + DateHelper.formatCurrentTime());
      etFirstParty.setText(String.valueOf(PreferencesUtils.get("name", "")));
      etPhone.setText(String.valueOf(PreferencesUtils.get("phone", "")));
      etAddress.setText(String.valueOf(PreferencesUtils.get("address", "")));
   }

   /**
    * Loads the contract behind a progress dialog. A "mine" extra of 0, which is also the default,
    * posts orderno to GetNewContractContent; any other value posts orderid to
    * GetCustomerContractList.
    */
   private void infoRequest() {
      String token = String.valueOf(PreferencesUtils.get("token", ""));
      int mine = getIntent().getIntExtra("mine", 0);
      OkGo.<DataResult<ContractInfo>>post(mine == 0? Constant.GetNewContractContent :Constant.GetCustomerContractList).tag(this)
            .params("token", token)
            .params(mine == 0?"orderno":"orderid",mOrderNumber)
            .execute(new DialogCallback<DataResult<ContractInfo>>(this) {
               @SuppressLint("SetTextI18n")
               @Override
               protected void onRequestSuccess(DataResult<ContractInfo> result) {
                  // A null result or missing data only shows a failure toast, so the views keep
                  // their layout values.
                  if (result != null && result.getData() != null) {
                     ContractInfo data = result.getData();
                     tvContractName.setText(TextUtils.isEmpty(data.getName()) ? "-" : data.getName());
                     StringBuilder contractContent = new StringBuilder();
                     // The legal preamble and the business heading appear only when configs exist;
                     // each config becomes one "name:value" line, e.g. name Fee and value 100 give
                     // "Fee:100".
                     if (data.getConfigs() != null) {
                        contractContent.append("根据中华人民共和国《合同法》、《电子签名法》及其它法律法规的规定，电子合同与纸质合同具有同等的法律效力。经甲乙双方协商一致签订本合同（协议）。");
                        contractContent.append("\n");
                        contractContent.append("一、业务内容");
                        contractContent.append("\n");
                        for (int i = 0; i < data.getConfigs().size(); i++) {
                           ContractInfoConfig config = data.getConfigs().get(i);
                           contractContent.append(config.getName());
                           contractContent.append(":");
                           contractContent.append(config.getValue());
                           contractContent.append("\n");
                        }
                     }

                     // Titles follow the config block, each title on its own line followed by its
                     // content lines.
                     if (data.getTitles() != null) {
                        for (int i = 0; i < data.getTitles().size(); i++) {
                           ContractInfoTitle title = data.getTitles().get(i);
                           contractContent.append(title.getTitle());
                           contractContent.append("\n");
                           for (int j = 0; j < title.getContents().size(); j++) {
                              contractContent.append(title.getContents().get(j).getContractContent());
                              contractContent.append("\n");
                           }
                        }
                     }
                     // With neither configs nor titles the builder stays empty and the view shows
                     // "-".
                     tvContent.setText(TextUtils.isEmpty(contractContent.toString()) ? "-" : contractContent);
                     Gson gson = new Gson();
                     // An escaped exif string such as {\"contractinfo\":...} is unescaped once
                     // as a JSON string before parsing; plain JSON is parsed as it is, and no
                     // exif leaves party B as it is.
                     String exif = data.getExif();
                     if (exif != null && exif.startsWith("{\\\"")) {
                        exif = gson.fromJson("\"" + exif + "\"", String.class);
                     }
                     ContractExif contractExif = TextUtils.isEmpty(exif) ? null : gson.<ContractExif>fromJson(exif, new TypeToken<ContractExif>() {}.getType());
                     if (contractExif != null) {
                        ContractExif.ContractInfoIn contractInfo = contractExif.getContractinfo();
                        // Each empty party B field shows "-"; the seal image URL is IMAGE_URL
                        // joined directly with the pic path.
                        if (contractInfo != null){
                           tvPartyB.setText("乙方    " + (TextUtils.isEmpty(contractInfo.getName()) ? "-" : contractInfo.getName()));
                           tvPartyBAddress.setText("地址    " + (TextUtils.isEmpty(contractInfo.getAddress()) ? "-" : contractInfo.getAddress()));
                           tvPartyBPhone.setText("电话    " + (TextUtils.isEmpty(contractInfo.getPhone()) ? "-" : contractInfo.getPhone()));
                           Glide.with(SignElecContractActivity.this).load(Constant.IMAGE_URL + contractInfo.getPic()).into(ivPartyBSeal);
                        }
                     }
                  } else {
                     showToast("获取合同详情失败");
                  }
               }

               @Override
               protected void onRequestError(DataResult<ContractInfo> result) {
                  super.onRequestError(result);
                  showToast(R.string.request_error);
               }
            });
   }

   /**
    * The signature image and both the add and change labels open the same mode popup, so a
    * signature can be replaced at any time; only tv_submit submits.
    */
   @OnClick({R.id.iv_sign, R.id.tv_add_sign, R.id.tv_change_sign,R.id.tv_submit})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_sign:
         case R.id.tv_add_sign:
         case R.id.tv_change_sign:
            showSignModePop();
            break;
         case R.id.tv_submit:
            submit();
            break;
      }
   }

   /**
    * 提交
    */
   private void submit() {
      // Checks run in order and stop at the first failure: name, then address, then phone, then
      // the signature that matches mSubmitType.
      if (TextUtils.isEmpty(etFirstParty.getText().toString())) {
         showToast("姓名或单位不能为空");
      } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
         showToast("地址不能为空");
      } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
         showToast("联系方式不能为空");
      } else if (mSubmitType == 1) {
         if (TextUtils.isEmpty(mPassword)) {
            showToast("请完善签章信息");
         } else {
            createContract(false);
         }
      } else if (mSubmitType == 2) {
         if (mPaint64 == null) {
            showToast("签名不能为空");
         }  else {
            createContract(true);
         }
      }
   }

   /**
    * 签名 - 手写、签约宝弹窗
    */
   private void showSignModePop() {
      if (signModeHelper == null) {
         signModeHelper = new ContractSignModeHelper(this);
      }
      // The listener is replaced on every call, since the helper is reused.
      signModeHelper.setOnContractModeListener(mode -> {
         // Mode 1 is the password route; any other mode opens the hand-drawn signature pad.
         if (mode == 1) {
            // 签约宝
            checkQybPwd();
         } else {
            showSignPop();
         }
      });
      signModeHelper.showPop();
   }

   /**
    * 签名 - 手写签名弹窗
    */
   private void showSignPop() {
      if (signHelper == null) {
         signHelper = new ContractSignHelper(this);
      }
      // A finished drawing becomes the active signature: its Base64 is kept for upload, the bitmap
      // is shown, the submit type switches to 2, and the add label gives way to the change label.
      signHelper.setOnSignResultListener(bitmap -> {
         mPaint64 = BitmapUtils.bitmapToBase64(bitmap);
         ivSign.setImageBitmap(bitmap);
         mSubmitType = 2;
         tvChangeSign.setVisibility(View.VISIBLE);
         tvAddSign.setVisibility(View.GONE);
      });
      signHelper.showPop();
   }



   /**
    * 签名 - 签约宝校验密码弹窗
    */
   private void checkQybPwd() {
      new QybModel().checkQybPwd(new JsonCallback<DataResult>() {
         @Override
         protected void onRequestSuccess(DataResult result) {
            // Only a successful result opens the password popup; a null or failed result asks the
            // user to set a password first.
            if (result != null && result.isSucc()) {
               showSealPop();
            } else {
               showToast("请设置签约宝密码");
            }
         }
      });
   }

   /**
    * 签约宝二次校验输入密码弹窗
    */
   private void showSealPop() {
      if (sealVerifyHelper == null) {
         sealVerifyHelper = new SealVerifyHelper(this);
      }
      // The confirmed password goes straight to checkSealInfo for server verification.
      sealVerifyHelper.setOnConfirmResultListener(this::checkSealInfo);
      sealVerifyHelper.showPop();
   }

   /**
    * 校验签约宝密码
    *
    * @param pwd
    */
   private void checkSealInfo(String pwd) {
      new QybModel().checkSealInfo(pwd, new JsonCallback<DataResult>() {
         @Override
         protected void onRequestSuccess(DataResult result) {
            int resId;
            // On success the password is remembered, the submit type becomes 1, and the result
            // data is used as an image path under IMAGE_URL for the signature preview.
            if (result != null && result.isSucc()) {
               mSubmitType = 1;
               mPassword = pwd;
               loadImg(Constant.IMAGE_URL + result.getData());
               resId = R.string.verify_success;
               tvChangeSign.setVisibility(View.VISIBLE);
               tvAddSign.setVisibility(View.GONE);
            } else {
               resId = R.string.verify_fail;
            }
            // Both outcomes toast through getErrorMsg with the chosen string resource and the
            // server result.
            showToast(getErrorMsg(resId, result));
         }

         @Override
         protected void onRequestError(DataResult result) {
            super.onRequestError(result);
            showToast(R.string.request_error);
         }
      });
   }

   /**
    * 加载图片
    *
    * @param url
    */
   private void loadImg(String url) {
      // The loaded image replaces any hand-drawn preview in the same signature slot.
      Glide.with(this).load(url).asBitmap().into(ivSign);
   }

   /** 生成并提交合同
    * @param isPaint 是否手写签名
    */
   private void createContract(boolean isPaint) {
      // The common fields come straight from the edit texts. Exactly one signature form is added:
      // sign_pic with the drawing, or the MD5 of the password with qianzhang set to 1.
      String token = String.valueOf(PreferencesUtils.get("token", ""));
      PostRequest request = OkGo.<DataResult>post(Constant.CreateContract).params("token", token)
            .params("orderno", mOrderNumber)
            .params("contacts", etFirstParty.getText().toString())
            .params("address", etAddress.getText().toString())
            .params("cellphone", etPhone.getText().toString());
      if (isPaint) {
         request.params("sign_pic", mPaint64);
      } else {
         request.params("password", MD5Utils.getMd5Value(mPassword)).params("qianzhang", 1);
      }
      // The progress dialog comes from DialogCallback, and onStart adds a "generating" toast on
      // top of it.
      request.execute(new DialogCallback<DataResult>(this) {
         @Override public void onStart(Request<DataResult, ? extends Request> request) {
            super.onStart(request);
            showToast(R.string.contract_generating);
         }

         @Override protected void onRequestSuccess(DataResult result) {
            int resId;
            // On success other screens receive CODE_SIGN_CONTRACT through the event bus, and the
            // caller gets RESULT_CODE with the order number before finish; the result toast is
            // raised after finish is called.
            if (result != null && result.isSucc()) {
               resId = R.string.contract_generate_success;
               EventBusHelper.post(new Event(Event.CODE_SIGN_CONTRACT));
               Intent intent = new Intent();
               intent.putExtra("OrderNumber", mOrderNumber);
               setResult(RESULT_CODE,intent);
               finish();
            } else {
               resId = R.string.contract_generate_fail;
            }
            showToast(getErrorMsg(resId, result));
         }

         // This overrides OkGo's onError rather than the onRequestError hook used in infoRequest.
         @Override public void onError(Response<DataResult> response) {
            super.onError(response);
            showToast(R.string.request_error);
         }
      });
   }

   /**
    * Releases the contract model created in init; the null check covers teardown before init has
    * run.
    */
   @Override protected void onDestroy() {
      super.onDestroy();
      if (contractModel != null) {
         contractModel.onDestroy();
      }
   }
}
