/*
 * Base activity that registers each instance with ExitApplication and keeps the activity now in
 * front in the static baseActivity, which its dialogs use as their context. showTipDialog logs out
 * through GateWay and forces an exit dialog. showtost reports an expired plan. StartLogay shows
 * the plan picker, writes the choice to App.taocan and logs in through GateWay. Because onPause
 * clears baseActivity, these methods need an activity to be resumed when they are called.
 */
package com.alrivan.syw.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.GateWay;
import com.alrivan.syw.R;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.utils.ExitApplication;

public class BaseActivity  extends AppCompatActivity {
	private TextView tv_combo1;
	private TextView tv_combo2;
	private TextView tv_combo3;
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null between one activity
	 * pausing and the next one resuming.
	 */
	public static BaseActivity baseActivity;
	/**
	 * Not assigned in this class, so showtost closes it only when other code has set it.
	 */
	public SuperVideoDetailsActivity videoActivity;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.addLiveActivity(this);
		baseActivity = this;
	}

	/**
	 * Marks the user offline before the dialog appears; the dialog is not cancelable, which leaves
	 * the exit button as its only way out.
	 */
	public void showTipDialog() {
		GateWay gateWay = new GateWay(BaseActivity.this);
		gateWay.logout();
		App.isOnline = false;
		SweetAlertDialog pDialog = new SweetAlertDialog(baseActivity, SweetAlertDialog.WARNING_TYPE);
		pDialog.setTitleText("该帐号已在其它设备登录！");
		pDialog.setCancelable(false);
		pDialog.setConfirmText("退出");
		pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				ExitApplication.removeListActivity();


			}
		});
		pDialog.show();
	}

		/**
		 * Only type 1 does anything: it shows the expiry toast and finishes videoActivity if one
		 * is stored. Any other value is ignored.
		 */
		public void showtost(int type){

			if(type==1){
				Toast.makeText(baseActivity,"套餐时长已到期",Toast.LENGTH_SHORT).show();
				if(videoActivity!=null) {
					videoActivity.finish();
				}
			}

		}
	public void StartLogay() {
		AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity, R.style.dialog);
		View view = baseActivity.getLayoutInflater().inflate(R.layout.main_tan, null);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		// Touching outside does not close the dialog, so the delete view or a combo4 login is
		// needed to dismiss it.
		alertDialog.setCanceledOnTouchOutside(false);

		tv_combo1 = (TextView) view.findViewById(R.id.tv_combo1);
		tv_combo2 = (TextView) view.findViewById(R.id.tv_combo2);
		tv_combo3 = (TextView) view.findViewById(R.id.tv_combo3);
		// For area 021 the texts come from App.sh1 to sh3, e.g. sh1 "1" gives "1元/2小时"; any other
		// area, null included, gets the fixed texts.
		if(!"021".equals(App.area)){
			tv_combo1.setText("2元/24小时");
			tv_combo2.setText("15元/10天(9折)");
			tv_combo3.setText("40元/包月(8折)");
		}else{

			tv_combo1.setText(App.sh1+"元/2小时");
			tv_combo2.setText(App.sh2+"元/12小时");
			tv_combo3.setText(App.sh3+"元/包月");

		}


		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		window.setAttributes(lp);
		alertDialog.show();
		view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		// Each combo listener writes its index to App.taocan, highlights its own view and resets
		// the other two; the third view uses its own wide drawable pair.
		view.findViewById(R.id.tv_combo1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.taocan = "1";
				tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_green));
				tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
				tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));

			}
		});
		view.findViewById(R.id.tv_combo2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.taocan = "2";
				tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_green));
				tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
				tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao_y));

			}
		});

		view.findViewById(R.id.tv_combo3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.taocan = "3";
				tv_combo1.setBackground(getResources().getDrawable(R.mipmap.tan_y));
				tv_combo2.setBackground(getResources().getDrawable(R.mipmap.tan_y));
				tv_combo3.setBackground(getResources().getDrawable(R.mipmap.tan_hentiao));

			}
		});
		view.findViewById(R.id.tv_combo4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GateWay gateWay = new GateWay(BaseActivity.baseActivity);
				// MyFragment.currentInfo and its user must be non-null here, since the phone is
				// read from them without a check.
				gateWay.GateWayToLogin(MyFragment.currentInfo.getUser().getPhone(), "ABC");
				alertDialog.dismiss();

				// Only the two compared server strings mark the user online, and only the second
				// one also starts the echo, flow and online services; for any other URL_SERVER
				// neither happens.
				if(Urls.URL_SERVER.equals("http://203.0.113.10/wf_server/")){

					App.isOnline = true;
				}else if(Urls.URL_SERVER.equals("http://192.168.31.133/wf_server/")){
					App.isOnline = true;
					Log.e("echo", "打开服务");
					Intent intent = new Intent(BaseActivity.baseActivity, EchoService.class);
					startService(intent);
					Intent intent1 = new Intent(BaseActivity.baseActivity, FlowService.class);
					startService(intent1);
					Intent intent2 = new Intent(BaseActivity.baseActivity, OnLineService.class);
					startService(intent2);

				}
			}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on resume so dialogs attach to whichever activity is now in front.
		baseActivity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		baseActivity = null;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Pairs with addLiveActivity in onCreate so ExitApplication no longer holds a destroyed
		// activity.
		ExitApplication.removeLiveActivity(this);

	}
}
