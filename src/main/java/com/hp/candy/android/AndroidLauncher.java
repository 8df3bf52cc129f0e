/*
 * Hosts the Game2 libGDX game inside an Android activity and implements the game's platform
 * callbacks for ads, sign-in, leaderboards, rating and sharing. onCreate builds the fullscreen
 * layout, embeds the game view, creates the banner and interstitial ads, loads the stored best
 * score and works out the login day. Most callbacks only post a message code to the handler, whose
 * handleMessage then does the matching UI work on the thread that built the activity. The banner
 * and interstitial paths share the interstitialShown flag. Scores pass through the
 * AccomplishmentsOutbox cache before being submitted to the Games leaderboard.
 */
package com.hp.candy.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ads.admob.util.AdManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.hp.helper.PlatformServices;
import com.game.hp.level.Game2;
import com.game.hp.level.GameConfig;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.games.basegameutils.BaseGameActivity;
import com.google.games.basegameutils.Cookies;

import java.util.Date;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class AndroidLauncher extends BaseGameActivity implements PlatformServices {

	/**
	 * Returns a uniform value in 0..k-1, so k must be positive or nextInt throws; a new Random is
	 * built on each call.
	 */
	public static int random(int k) {
		Random random = new Random();
		return random.nextInt(k);
	}

	/**
	 * Logs the text under TAG and shows a dialog whose single OK button just dismisses it.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	/**
	 * Writes the message to the error log, then shows it in a dialog prefixed with "Error: ".
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}
	@Override
	public void exit() {
		// finish must run on the UI thread, so the call is posted there rather than made on the
		// caller's thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
	@Override
	public void gamePause(int event, int level) {
		// Event codes 1, 2 and 4 each have their own static counter; any other code is ignored.
		switch (event) {
		case 1:
			if(pause_count==0){
				// Players with the has_buy preference set get no interstitial; otherwise the
				// request goes through the handler so it runs on the UI thread.
				if(!GameConfig.prefs.getBoolean("has_buy", false)){
					handler.sendEmptyMessage(SHOW_CP_ADS);
				}
				pause_count =0;
			}else{
				pause_count++;
			}
			break;
		case 2:
			if(pass_count==0){
				if(!GameConfig.prefs.getBoolean("has_buy", false)){
					handler.sendEmptyMessage(SHOW_CP_ADS);
				}
				pass_count=0;
			}else{
				pass_count++;
			}
			break;
		case 4:
			if(fail_count==0){
				if(!GameConfig.prefs.getBoolean("has_buy", false)){
					handler.sendEmptyMessage(SHOW_CP_ADS);
				}
				fail_count=0;
			}else {
				fail_count++;
			}
			break;
		}
	}
	@Override
	public void gameResume() {
	}
	/**
	 * Sets nowTime to the start of the current local day, in epoch seconds, but only when at least
	 * one whole day has passed since the stored last_login_time; otherwise nowTime keeps its old
	 * value.
	 */
	public void getDate() {
		long now = System.currentTimeMillis();
		final long ONE_DAY_SECONDS = 24 * 60 * 60;
		Date now_d = new Date(now);
		// Subtracting the local hours, minutes and seconds rounds down to midnight, e.g. at
		// 14:30:05 the result is 52205 seconds earlier than now/1000.
		long now_seconds = now / 1000 - now_d.getHours() * 3600
				- now_d.getMinutes() * 60 - now_d.getSeconds();
		// Defaults to 0 when nothing is stored, so the first run always counts as a new day.
		long last_seconds = sharedPreferences.getLong("last_login_time", 0l);

		if ((now_seconds - last_seconds) / ONE_DAY_SECONDS >= 1) {
			nowTime =  now_seconds;
		}

	}
	public String getLeaderboard() {
		return getString(R.string.leadboard);
	}
	@Override
	public long getLoginTime() {
		return nowTime;
	}
	@Override
	public void hideAds() {
		handler.sendEmptyMessage(HIDE_ADS);
	}
	public boolean isSignIn() {
		return isSignedIn();
	}
	@Override
	public boolean isVideoAvaiable() {
		return false;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mHelper == null) {
			return;
		}

	}
	@Override
	public void onBackPressed() {

	}
	@Override
	public void onClickBuyItem(String item) {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is added, which is why this
		// comes before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		String country = getResources().getConfiguration().locale.getCountry();
		extras = new Bundle();
		// For these country codes, AdMob's non-personalized-ads flag "npa"=1 is placed in the
		// shared static extras bundle.
		if(country.equals("BE") || country.equals("GR") || country.equals("LT") || country.equals("PT") || country.equals("BG") ||
				country.equals("ES") || country.equals("LU") || country.equals("RO") || country.equals("CZ") || country.equals("FR") ||
				country.equals("HU") || country.equals("SI") || country.equals("DK") || country.equals("HR") || country.equals("MT") ||
				country.equals("SK") || country.equals("DE") || country.equals("IT") || country.equals("NL") || country.equals("FI") ||
				country.equals("EE") || country.equals("CY") || country.equals("AT") || country.equals("SE") || country.equals("IE") ||
				country.equals("LV") || country.equals("PL") || country.equals("GB") || country.equals("IS") || country.equals("LI") ||
				country.equals("NO") || country.equals("CH")){
			extras.putString("npa", "1");
			Cookies.a(this);
		}
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		mGame = new Game2(this);


		// The libGDX view for the game is created here and then placed inside the gameviewLay
		// container of the main layout.
		View gameView = initializeForView(mGame,config);
		setContentView(R.layout.main);
		activity=this;
		layout=new RelativeLayout(this);
		layoutBanner=new RelativeLayout(this);
		layout=(RelativeLayout)findViewById(R.id.gameviewLay);
		layoutBanner=(RelativeLayout)findViewById(R.id.adLay);
		layout.addView(gameView);
		// If ad or resource setup throws, the error is logged and startup carries on without those
		// ads.
		try{
			mContext=this;
			isfirstrun=true;
			url += getPackageName();
			app_name = getResources().getString(R.string.app_name);
			TAG = app_name;
			// Reads the best score from the same CandyFever preferences file that onCreate opens a
			// few lines later.
			mOutbox.loadLocal(this);
			admobView =com.ads.admob.util.AdManager.createBanner(this,layoutBanner);
			interstitial = com.ads.admob.util.AdManager.createInterstitial(this);
		}catch(Exception e){
			String TAG = "error :";
			Log.e(TAG, "get ad error. ");
		}
		// This must be set before getDate runs, because getDate reads last_login_time from it.
		sharedPreferences = getSharedPreferences("CandyFever", Context.MODE_PRIVATE);
		editor  = sharedPreferences.edit();
		getDate();
		if(country.equals("BE") || country.equals("GR") || country.equals("LT") || country.equals("PT") || country.equals("BG") ||
				country.equals("ES") || country.equals("LU") || country.equals("RO") || country.equals("CZ") || country.equals("FR") ||
				country.equals("HU") || country.equals("SI") || country.equals("DK") || country.equals("HR") || country.equals("MT") ||
				country.equals("SK") || country.equals("DE") || country.equals("IT") || country.equals("NL") || country.equals("FI") ||
				country.equals("EE") || country.equals("CY") || country.equals("AT") || country.equals("SE") || country.equals("IE") ||
				country.equals("LV") || country.equals("PL") || country.equals("GB") || country.equals("IS") || country.equals("LI") ||
				country.equals("NO") || country.equals("CH")){
			if(Cookies.a){
			}
		}

		// Runtime permissions only exist from API 23 on, so the storage check is skipped on older
		// devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PermisionUtils.verifyStoragePermissions(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (mHelper != null) {
			mHelper = null;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onSignInFailed() {

	}
	@Override
	public void onSignInSucceeded() {
		// Pushes the best score loaded at startup as soon as the Games connection is ready.
		submitScore(mOutbox.best_score);

		// A sign-in started with signIn(true) opens the leaderboard once it succeeds; the flag is
		// cleared so this happens only once.
		if (enterAfterSignIn) {
			enterAfterSignIn = false;
			handler.sendEmptyMessage(SHOW_LEADERBOARD);
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void playVideoAd() {
	}

	@Override
	public void purchase(String item) {
		// The item travels in msg.obj, but the handler shows the same placeholder toast whatever
		// the item is.
		Message message=new Message();
		message.what = PURCHAS;
		message.obj=item;
		handler.sendMessage(message);
	}
	@Override
	public void rate() {
		handler.sendEmptyMessage(RATE);
	}
	@Override
	public void setGame(Game game) {
		mGame=game;
	}
	@Override
	public void setLoginTime(long time) {
		this.nowTime = time;
	}
	@Override
	public void share() {
		handler.sendEmptyMessage(SHARE);
	}
	@Override
	public void showAds() {
		handler.sendEmptyMessage(SHOW_ADS);
	}




	public void showInterstitial(){
		// Does nothing if the ad has not finished loading; after a show, the flag makes the next
		// SHOW_ADS skip re-adding the banner.
		if(interstitial !=null && interstitial.isLoaded()){
			interstitial.show();
			interstitialShown = true;
		}
	}

	@Override
	public void signIn(boolean enterAfterSignIn) {
		// The flag is stored before the sign-in is posted so that onSignInSucceeded sees it.
		this.enterAfterSignIn = enterAfterSignIn;
		runOnUiThread(new Runnable() {
			public void run() {
				beginUserInitiatedSignIn();
			}
		});
	}
	@Override
	public void submitScore(int score) {
		// Only raises the cached score, e.g. cached 120 and new 90 leaves 120, and 120 is what
		// gets submitted.
		if (score > mOutbox.getScore()) {
			mOutbox.setScore(score);
		}
		try {
			// Scores of zero or below are never sent, which covers the case where no game has been
			// played yet.
			if (mOutbox.getScore() > 0) {
				Games.Leaderboards.submitScore(getApiClient(),
						getLeaderboard(), mOutbox.getScore());

			}
		} catch (Exception e) {
			Log.e(TAG, "error message=" + e.getMessage());
		}

	}


	private static final int RC_UNUSED = 5001;
	private static int RC_SIGN_IN = 9001;
	Game mGame;
	public static Bundle extras;
 	public final int COUNT_2=1;
    public final int COUNT_3=2;
	/**
	 * Stays -1 unless getDate found a new day or setLoginTime was called.
	 */
	private long nowTime = -1;
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	/**
	 * Set when an interstitial is shown and cleared by the next SHOW_ADS, so the banner skips one
	 * re-show.
	 */
	boolean interstitialShown=false;
	boolean enterAfterSignIn = false;
	/**
	 * These counters are static, so their values are shared by every instance of the activity.
	 */
	static int fail_count=0;
	static int pass_count=0;
    static int pause_count=0;
	private String url="https://play.google.com/store/apps/details?id=";
	/**
	 * Message codes for the handler; each has a distinct value so handleMessage can tell them
	 * apart.
	 */
	private final int HIDE_ADS=2;
	private final int PURCHAS=5;
	private final int RATE=3;
	private final int SHARE=7;
	private final int SHOW_ADS=1;
	private final int SHOW_CP_ADS=8;
	private final int SHOW_LEADERBOARD=4;
	private final int SHOW_MSG=6;
	private final int SHOW_DIALOG=9;
	RelativeLayout layoutBanner;
	RelativeLayout layout;
	AdView admobView;
	private InterstitialAd interstitial;
	private boolean isfirstrun;
	private Activity activity;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	String TAG;
	String app_name;
	Context mContext;
	/**
	 * The handler is created in an instance initializer, so it exists before onCreate runs and is
	 * bound to the looper of the thread that constructs the activity.
	 */
	protected Handler handler;{
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_ADS:
					// After an interstitial, the banner is not re-added this time; in every case
					// the flag is then reset.
					if(interstitialShown==false){
						layoutBanner.removeAllViews();
						if(admobView!=null){
							// The banner is added only when the ad manager reports ads as enabled.
							if (com.ads.admob.util.AdManager.enabled){
								layoutBanner.addView(admobView);
								admobView.setVisibility(View.VISIBLE);
							}
						}
					}
					interstitialShown = false;
					break;
				case HIDE_ADS:
					if(admobView!=null){
						admobView.setVisibility(View.GONE);
					}
					layoutBanner.removeAllViews();
					break;
				case RATE://rate
					// The market scheme opens the Play Store app; if no activity can handle it,
					// the web store URL is used instead.
					Uri uri = Uri.parse("market://details?id="+ mContext.getPackageName());
					Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
					rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(rateIntent);
					} catch (ActivityNotFoundException e) {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+ mContext.getPackageName()));
						startActivity(intent);
					}
					break;
				case SHOW_LEADERBOARD:
					// Without a signed-in client there is no leaderboard intent, so the player is
					// told to sign in first.
					if (isSignedIn()) {
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
								getString(R.string.leadboard)),
								RC_UNUSED);
					} else {
						showAlert("Please sign in to view leaderboards.");
					}
					break;
				case PURCHAS://purchase
					Toast.makeText(AndroidLauncher.this, "Under construction,not open now,thanks.", Toast.LENGTH_SHORT).show();
					break;
				case SHOW_MSG://show msg
					Toast.makeText(AndroidLauncher.this, "Under construction,not open now,thanks.", Toast.LENGTH_SHORT).show();
					break;
				case SHARE://share
					Intent share=new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_TEXT, "I Love This Game:"+app_name+".\nSearch \""+
							app_name+"\" on Google Play.\nmarket://details?id="+mContext.getPackageName());
					share.setType("text/plain");
					startActivity(Intent.createChooser(share,getResources().getText(R.string.send_to)));
					break;
				case SHOW_CP_ADS:
					// The banner is removed before the interstitial is shown so both are not on
					// screen at once.
					hideAds();
					showInterstitial();
					break;
				case SHOW_DIALOG:
					// Removes the banner, then asks libGDX to shut the application down.
					hideAds();
					Gdx.app.exit();
					break;
				}
			}
		};
	}
	/**
	 * Keeps the best score in memory and stores it in the CandyFever preferences under best_score,
	 * where 0 means none yet.
	 */
	class AccomplishmentsOutbox {
		int best_score=0;
		public int getScore(){
			return best_score;
		}

		boolean isEmpty(){
			return best_score==0;
		}

		public void loadLocal(Context ctx) {
			SharedPreferences sp=ctx.getSharedPreferences("CandyFever", MODE_PRIVATE);
			best_score=sp.getInt("best_score", 0);
		}

		public void saveLocal(Context ctx) {
			SharedPreferences sp=ctx.getSharedPreferences("CandyFever", MODE_PRIVATE);
			SharedPreferences.Editor editor=sp.edit();
			editor.putInt("best_score", best_score);
			// commit writes the value synchronously, so it is on disk when this returns.
			editor.commit();
		}

		public void setScore(int score){
			best_score=score;
		}
	}
}
