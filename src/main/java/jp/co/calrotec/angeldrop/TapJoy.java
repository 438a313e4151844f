/*
 * Singleton around the Tapjoy SDK, used through the static facade methods. prepareTapJoy connects
 * on the first call and then requests a placement; showTapJoy shows it only when content is
 * available and ready. Rewards from the earned-currency listener add up in default
 * SharedPreferences under "__TapJoyAmounts__" until clearAmount sets them to 0. _isShowing is a
 * busy flag: prepare sets it, and it is cleared by a connect failure, a request failure, a missing
 * placement, or the balance reply that follows a dismissal. getAmount and clearAmount use the
 * stored activity, so prepareTapJoy must run first.
 */
package jp.co.calrotec.angeldrop;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJViewListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapJoy implements
		TJGetCurrencyBalanceListener,
		TJPlacementListener {
	
	//The Shared Instance
    private static TapJoy _instance = new TapJoy();
    //返す広告の種類
    private int _adKind = 0;
    
    //tapjoyのインスタンス
    private TJPlacement _directPlayPlacement;
    //広告の種類の保存
    private String _adKindString;
    
    /**
     * Activity from the latest prepareTapJoy; used as the preferences context and for the new
     * request after a dismissal.
     */
    private Activity _acitivity;
    
    /**
     * Only video completion with kind 0 sets these three; showTapJoy resets them at the start of
     * each show.
     */
    private boolean _earnedCurrency;
    private int _earnedAmount;
    private String _earnedName;
    /**
     * onContentDismiss sets this before asking for the balance, so only that reply clears
     * _isShowing; the balance replies asked for on view close or video completion before the
     * dismissal leave it set.
     */
    private boolean _isLastCallback = false;
    private boolean _isShowing = false;
    
    /**
     * True after the first connect success; listeners are registered then, so they are set once
     * per successful connect.
     */
    private boolean _isConnected = false;
    
    private TapJoy(){
    }
    
  
    public static TapJoy getInstance() {
        return _instance;
    }
    
    
 
    public static void PrepareTapJoy(final Activity activity,int adKind){
    	 TapJoy.getInstance().prepareTapJoy(activity,adKind);
    }
    
    public static boolean ShowTapJoy(){
    	return TapJoy.getInstance().showTapJoy();
    }
    
    public static boolean IsShowing(){
    	return TapJoy.getInstance().isShowing();
    }
   
    public static boolean IsEarned(){
    	return TapJoy.getInstance().isEarned();
    }
    
    public static int GetAmount(){
    	return TapJoy.getInstance().getAmount();
    }
    
    public static void ClearAmount(){
    	TapJoy.getInstance().clearAmount();
    }
    
    public static String GetEarnedName(){
    	return TapJoy.getInstance().getEarnedName();
    }
      
    
    public void prepareTapJoy(final Activity activity,int adKind){
    	 
    	//広告の種類を取得
    	_adKind = adKind;
    	
    	//アクティビティの保存
    	_acitivity = activity;
    
    	//adKindに応じた表示させるplacementを変える
    	if(_adKind == -1){
    		// Kind -1 only connects; prepareTapJoy never requests a placement for it.
    		_adKindString = "";
    	} else if(_adKind == 0){
    		//アプリ起動直後に表示する広告
    		_adKindString = "shop_get_yurucoin";
    	} else {
    		//ショップのユルコインを得るで表示する広告
    		_adKindString = "shop_get_yurucoin";
    	}
    	
    	_isLastCallback = false;
    	// Busy from here until a connect or request fails, or until the content is dismissed and
    	// the balance reply comes back.
    	_isShowing = true;
    	
    	// prepare content
		if (!_isConnected)
		{
			//まだConnectしてない場合
			connectToTapjoy(activity);
		}
		else
		{
			//Connectしている場合
			if (_adKind != -1)
			{
				// When already connected, each prepare makes a new placement that replaces the
				// previous one.
				requestContent(activity);
			}
		}
    }
    
    private void connectToTapjoy(final Activity activity) {
    	final String sdkKey = "YOUR_TAPJOY_SDK_KEY";
    	
    	Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
    			
    	Tapjoy.connect(activity, sdkKey, connectFlags, new TJConnectListener() {

			public void onConnectSuccess() {
				_isConnected = true;
				setListner();
				if (_adKind != -1)
				{
					// A request made before the connect finished is not possible, so a first
					// prepare requests content here once the SDK is ready.
					requestContent(activity);
				}
	    	}
		    
		    // On failure _isConnected stays false, so the next prepareTapJoy connects again; the
		    // busy state ends so callers stop waiting.
		    public void onConnectFailure() {
		    	_isShowing = false;
		    }
	    });
	}

    
    //報酬の付与があったときにtrueで残り回数だけfalse
    public boolean isEarned(){
    	return _earnedCurrency;
    }
    
    //保存されている報酬量を取得する
    public int getAmount(){

    	//SharedPreferencesオブジェクトの取得
    	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(_acitivity);
    	String key = "__TapJoyAmounts__";
    	// 0 when nothing has been stored yet.
    	int amount = sharedPref.getInt(key, 0);
    	
    	return amount;
    		
    }
    
    public String getEarnedName(){
    	return _earnedName;
    }
    
    // request content
    private void requestContent(final Activity activity) {
    	//プレイスメント作成
		_directPlayPlacement = new TJPlacement(activity, _adKindString , this);
		// The result arrives through this object's TJPlacementListener methods.
		_directPlayPlacement.requestContent();
    }
    
    private boolean showTapJoy(){
	    	
	    	//フラグのクリア
	    	//動画再生されたフラグ
	    	_earnedCurrency = false;
	    	// The earned fields are cleared so isEarned and getEarnedName report only the show
	    	// that starts now.
	    	_earnedAmount = 0;
	    	_earnedName = "";
	    	_isLastCallback = false;
	    	// Stays false when there is no placement or its content is not ready; in the not-ready
	    	// case _isShowing is left as it was.
	    	boolean result = false;
	    	//プレイスメントがない場合
	    	if (_directPlayPlacement == null){
	    		_isShowing = false;
	    	}
	    	else if (_directPlayPlacement.isContentAvailable() && _directPlayPlacement.isContentReady())
	    	{
	    		_directPlayPlacement.showContent();
	    		_isShowing = true;
	    		result = true;
	    	}

					
    		return result;
    }
    
    private boolean isShowing(){
    	return _isShowing;
    }
    
    public void clearAmount(){
    	//SharedPreferencesオブジェクトの取得
    	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(_acitivity);
    	String key = "__TapJoyAmounts__";
    	SharedPreferences.Editor editor = sharedPref.edit();
    	editor.putInt(key, 0);
    	// Sets the total to 0 synchronously, so the next reward starts counting from zero.
    	editor.commit();

    	Log.e("jp.co.calrotec.magicalcoin", "ClearAmount total:");
    }
    
    private void setListner(){
    	//報酬付与を受け取る
    	Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
    	    @Override
    	    public void onEarnedCurrency(String currencyName, int amount) {
    	    	//仕事をしてお金を得た時
    	    	if (amount > 0){
    	    				    		
    	    		//元の数値を取得
    	    		int orgAmount = getAmount();
    	    		
    	    		//SharedPreferencesオブジェクトの取得
    	    		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(_acitivity);
    	    		String key = "__TapJoyAmounts__";
    	        	
    	        	// データの保存(editorを取得、セット)
    	        	SharedPreferences.Editor editor = sharedPref.edit();
    	        	// The new total is the stored value plus this reward, for example 3 stored and
    	        	// 5 earned gives 8; a reward of 0 or less is skipped above.
    	        	editor.putInt(key, orgAmount + amount);
    	        	editor.commit();
    	    			    		
    	    		Log.e("jp.co.calrotec.magicalcoin", "onEarnedCurrency:" + currencyName + ":" + amount + " total:" + (orgAmount + amount));
    	    	}
    	    }
    	});

    	// Checking the balance after each closed view leads to a balance reply, which clears the
    	// busy flag only after a dismissal.
    	Tapjoy.setTapjoyViewListener(new TJViewListener() {
    		// Called when a view is about to open.
    		// The value of viewType will be one of the pre-defined constants.
    		public void onViewWillOpen(int viewType) {
    			
    		}
    		// Called when a view is about to close.
    		// The value of viewType will be one of the pre-defined constants.
    		public void onViewWillClose(int viewType) {
    		}
    		// Called when a view is opened.
    		// The value of viewType will be one of the pre-defined constants.
    		public void onViewDidOpen(int viewType) {
    		}
    		// Called when a view is dismissed.
    		// The value of viewType will be one of the pre-defined constants.
    		public void onViewDidClose(int viewType) {
    			//広告が閉じた後に残高を取得
    			Tapjoy.getCurrencyBalance(TapJoy.this);
    		}
    	});

    	Tapjoy.setVideoListener(new TJVideoListener() {
    		// Called when the video begins playing.
    		public void onVideoStart() {
    		
    		}
    		public void onVideoError(int statusCode) {
    			
    		}
    		public void onVideoComplete() {
    			
    			//動画終了後に残高を取得
    			Tapjoy.getCurrencyBalance(TapJoy.this);
    			
    			//Tapjoyのポイント付与用
    			//広告の種類によって、報酬の付与が有効になるように設定
    			if (_adKind == 0){
    				// Only kind 0 reports a reward through isEarned; other kinds still add up
    				// through the earned-currency listener.
    				_earnedCurrency = true;
    				_earnedAmount = 1;
    				_earnedName = "Points";
    			}
    		}
    	});
    }
    
    //プレイスメントのリクエストが成功した時に呼ばれるリスナー
	@Override
	public void onRequestSuccess(TJPlacement placement) {
		
	}

	//プレイスメントのリクエストが失敗した時に呼ばれるリスナー
	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) {
		
		// A failed request ends the busy state so the caller stops waiting; showTapJoy then
		// returns false unless the placement has content ready.
		_isShowing = false;
	
	}

	//プレイスメントがコンテンツを表示可能な状態になった時に呼ばれるリスナー
	@Override
	public void onContentReady(TJPlacement placement) {
		
		
	}

	//プレイスメントの広告が表示された時に呼ばれるリスナー
	@Override
	public void onContentShow(TJPlacement placement) {
		
	}
	
	//プレイスメントの広告が閉じられた時に呼ばれるリスナー
	@Override
	public void onContentDismiss(TJPlacement placement) {
		
		//最後の付与だったとき
		_isLastCallback = true;
		
		//広告消えたときに次の広告をセット
		Tapjoy.getCurrencyBalance(this);
		
		// A new placement is requested right after dismissal with the same placement name, so the
		// next showTapJoy can find content ready.
		requestContent(_acitivity);
	}

	//プレイスメントで広告が選択された時に呼び出されるリスナー
	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
		
	}

	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity){
		
	}

	//報酬付与時の処理
	@Override
	public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
		//最後のコール以外で実行しない
    	if (_isLastCallback){
    		//コンテンツロード準備完了
    		_isShowing = false;
    	}
	}

	//報酬付与時の処理
	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) {
		
	}
}
